// Stand-in for AndroidX FragmentStore (added and active fragments of a FragmentManager).
package androidx.fragment.app;

import java.util.ArrayList;

public class FragmentStore {
    final ArrayList<t_2> added = new ArrayList<>();
    final ArrayList<t_2> active = new ArrayList<>();

    public t_2 j(String who) {
        for (t_2 fragment : active) {
            if (fragment.who.equals(who)) {
                return fragment;
            }
        }
        return null;
    }

    void add(t_2 fragment) {
        if (!added.contains(fragment)) {
            added.add(fragment);
        }
        if (!active.contains(fragment)) {
            active.add(fragment);
        }
        fragment.added = true;
    }

    void remove(t_2 fragment) {
        added.remove(fragment);
        fragment.added = false;
    }
}
