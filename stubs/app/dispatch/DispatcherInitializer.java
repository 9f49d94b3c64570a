// Stand-in for the androidx.activity OnBackPressedDispatcher lazy-initializer lambda (R8-merged).
package app.dispatch;

import java.util.function.Supplier;

public final class DispatcherInitializer implements Supplier<Object> {
    public final Object target;
    public final int kind;

    public DispatcherInitializer(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public Object get() {
        return new BackCallbackHandler((OnBackPressedDispatcher) target);
    }
}
