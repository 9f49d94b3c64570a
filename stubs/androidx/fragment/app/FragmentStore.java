// Stand-in for AndroidX FragmentStore (added and active fragments of a FragmentManager).
package androidx.fragment.app;

import java.util.ArrayList;

public class FragmentStore {
    final ArrayList<Fragment> added = new ArrayList<>();
    final ArrayList<Fragment> active = new ArrayList<>();

    public Fragment findFragmentByWho(String who) {
        for (Fragment fragment : active) {
            if (fragment.who.equals(who)) {
                return fragment;
            }
        }
        return null;
    }

    /**
     * A fragment already in added is kept once without error here, while the AndroidX
     * FragmentStore throws "Fragment already added".
     */
    void add(Fragment fragment) {
        if (!added.contains(fragment)) {
            added.add(fragment);
        }
        if (!active.contains(fragment)) {
            active.add(fragment);
        }
        fragment.added = true;
    }

    void remove(Fragment fragment) {
        added.remove(fragment);
        fragment.added = false;
    }
}
