// Stand-in for AndroidX OnBackPressedCallback (R8 name d0_2; kind 1 = MainActivity's back navigation).
package androidx.fragment.app;

import app.dispatch.DispatcherCallback;

import com.dravera.sudoku.MainActivity;

import java.util.concurrent.CopyOnWriteArrayList;

public class d0_2 {
    public final CopyOnWriteArrayList<DispatcherCallback> a = new CopyOnWriteArrayList<>();
    public final CopyOnWriteArrayList<AutoCloseable> c = new CopyOnWriteArrayList<>();
    private final Object target;
    private final int kind;

    public d0_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    public void handleOnBackPressed() {
        if (kind == 1) {
            ((MainActivity) target).navigateTo(-1);
        }
    }
}
