// Stand-in for AndroidX BackStackRecord / FragmentTransaction.
package androidx.fragment.app;

import java.util.ArrayList;

public class BackStackRecord implements Runnable {
    static final int ADD = 1, REPLACE = 2, REMOVE = 3;

    public boolean mAddToBackStack;
    public boolean mAllowAddToBackStack = true;
    public final FragmentManager mManager;
    String name;
    final ArrayList<Op> ops = new ArrayList<>();
    private boolean committed;

    public BackStackRecord(FragmentManager manager) {
        mManager = manager;
    }

    public BackStackRecord replace(int containerViewId, Fragment fragment, String tag) {
        if (containerViewId == 0) {
            throw new IllegalArgumentException("Must use non-zero containerViewId");
        }
        ops.add(new Op(REPLACE, fragment, containerViewId, tag));
        return this;
    }

    public BackStackRecord add(Fragment fragment, String tag) {
        ops.add(new Op(ADD, fragment, 0, tag));
        return this;
    }

    public BackStackRecord remove(Fragment fragment) {
        ops.add(new Op(REMOVE, fragment, 0, null));
        return this;
    }

    public BackStackRecord addToBackStack(String name) {
        if (!mAllowAddToBackStack) {
            throw new IllegalStateException("This FragmentTransaction is not allowed to be added to the back stack.");
        }
        mAddToBackStack = true;
        this.name = name;
        return this;
    }

    /**
     * Returns nothing here, while the AndroidX commit returns the back stack index or -1. It also
     * skips the saved-state check that makes AndroidX throw IllegalStateException after
     * onSaveInstanceState.
     */
    public void commit() {
        checkCommit();
        mManager.enqueueAction(this, false);
    }

    private void checkCommit() {
        if (committed) {
            throw new IllegalStateException("commit already called");
        }
        committed = true;
    }

    @Override
    public void run() {
        mManager.execute(this);
    }

    static final class Op {
        final int cmd;
        final Fragment fragment;
        final int containerId;
        final String tag;
        final ArrayList<Fragment> replaced = new ArrayList<>();

        Op(int cmd, Fragment fragment, int containerId, String tag) {
            this.cmd = cmd;
            this.fragment = fragment;
            this.containerId = containerId;
            this.tag = tag;
        }
    }
}
