// Stand-in for the androidx.activity OnBackPressedDispatcher lazy-initializer lambda (R8-merged).
package app.dispatch;

import kotlin.jvm.functions.Function0;

public final class DispatcherInitializer implements Function0<Object> {
    public final Object target;
    public final int kind;

    public DispatcherInitializer(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        return new BackCallbackHandler((OnBackPressedDispatcher) target);
    }
}
