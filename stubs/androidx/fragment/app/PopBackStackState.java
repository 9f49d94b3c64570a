// Stand-in for AndroidX FragmentManager.PopBackStackState.
package androidx.fragment.app;

public class PopBackStackState implements Runnable {
    private final FragmentManager manager;
    private final int id;
    private final int flags;

    public PopBackStackState(FragmentManager manager, int id, int flags) {
        this.manager = manager;
        this.id = id;
        this.flags = flags;
    }

    /**
     * AndroidX queues this as an op generator, but here running it just calls popBackStack.
     */
    @Override
    public void run() {
        manager.popBackStack(id, flags);
    }
}
