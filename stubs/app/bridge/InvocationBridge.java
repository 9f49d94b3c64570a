// Stand-in for androidx.webkit's boundary InvocationHandler wrapper (renamed).
package app.bridge;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

import app.webcompat.DialogWrapper;

public final class InvocationBridge implements InvocationHandler {
    public InvocationBridge(DialogWrapper delegate) {
    }

    /**
     * This returns null and never uses the delegate, where androidx.webkit forwards the call to
     * it.
     */
    @Override
    public Object invoke(Object proxy, Method method, Object[] args) {
        return null;
    }
}
