// Stand-in for AndroidX FragmentHostCallback (host of a FragmentManager).
package androidx.fragment.app;

public class FragmentHost {
    public final y_2 e;

    public FragmentHost(y_2 activity) {
        e = activity;
    }
}
