// Stand-in for AndroidX FragmentManager.PopBackStackState (R8 name k0_2).
package androidx.fragment.app;

public class k0_2 implements Runnable {
    private final l0_2 manager;
    private final int id;
    private final int flags;

    public k0_2(l0_2 manager, int id, int flags) {
        this.manager = manager;
        this.id = id;
        this.flags = flags;
    }

    @Override
    public void run() {
        manager.popBackStack(id, flags);
    }
}
