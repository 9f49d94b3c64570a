// Stand-in for AndroidX BackStackRecord / FragmentTransaction (R8 name a_2).
package androidx.fragment.app;

import java.util.ArrayList;

public class a_2 implements Runnable {
    static final int ADD = 1, REPLACE = 2, REMOVE = 3;

    public boolean g;
    public boolean h = true;
    public final l0_2 q;
    String name;
    final ArrayList<Op> ops = new ArrayList<>();
    private boolean committed;

    public a_2(l0_2 manager) {
        q = manager;
    }

    public void g(int containerViewId, t_2 fragment, String tag) {
        replace(containerViewId, fragment, tag);
    }

    public a_2 replace(int containerViewId, t_2 fragment, String tag) {
        if (containerViewId == 0) {
            throw new IllegalArgumentException("Must use non-zero containerViewId");
        }
        ops.add(new Op(REPLACE, fragment, containerViewId, tag));
        return this;
    }

    public a_2 add(t_2 fragment, String tag) {
        ops.add(new Op(ADD, fragment, 0, tag));
        return this;
    }

    public a_2 remove(t_2 fragment) {
        ops.add(new Op(REMOVE, fragment, 0, null));
        return this;
    }

    public a_2 addToBackStack(String name) {
        if (!h) {
            throw new IllegalStateException("This FragmentTransaction is not allowed to be added to the back stack.");
        }
        g = true;
        this.name = name;
        return this;
    }

    public void commit() {
        checkCommit();
        q.v(this, false);
    }

    private void checkCommit() {
        if (committed) {
            throw new IllegalStateException("commit already called");
        }
        committed = true;
    }

    @Override
    public void run() {
        q.execute(this);
    }

    static final class Op {
        final int cmd;
        final t_2 fragment;
        final int containerId;
        final String tag;
        final ArrayList<t_2> replaced = new ArrayList<>();

        Op(int cmd, t_2 fragment, int containerId, String tag) {
            this.cmd = cmd;
            this.fragment = fragment;
            this.containerId = containerId;
            this.tag = tag;
        }
    }
}
