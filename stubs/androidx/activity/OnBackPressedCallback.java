// Stand-in for AndroidX OnBackPressedCallback (kind 1 = MainActivity's back navigation).
package androidx.activity;

import app.dispatch.DispatcherCallback;

import com.dravera.sudoku.MainActivity;

import java.util.concurrent.CopyOnWriteArrayList;

public class OnBackPressedCallback {
    public final CopyOnWriteArrayList<DispatcherCallback> handlers = new CopyOnWriteArrayList<>();
    public final CopyOnWriteArrayList<AutoCloseable> closeables = new CopyOnWriteArrayList<>();
    private final Object target;
    private final int kind;

    public OnBackPressedCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    /**
     * Other kinds do nothing here; in AndroidX this method is abstract.
     */
    public void handleOnBackPressed() {
        if (kind == 1) {
            ((MainActivity) target).navigateTo(-1);
        }
    }
}
