// Stand-in for AndroidX FragmentHostCallback (host of a FragmentManager).
package androidx.fragment.app;

public class FragmentHost {
    public final FragmentActivity mActivity;

    public FragmentHost(FragmentActivity activity) {
        mActivity = activity;
    }
}
