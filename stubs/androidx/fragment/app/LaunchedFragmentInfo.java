// Stand-in for AndroidX FragmentManager.LaunchedFragmentInfo.
package androidx.fragment.app;

public class LaunchedFragmentInfo {
    public String mWho;
    public int mRequestCode;
}
