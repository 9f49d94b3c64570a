// Stand-in for AndroidX FragmentManager.LaunchedFragmentInfo (R8 name i0).
package androidx.fragment.app;

public class i0 {
    public String a;
    public int b;
}
