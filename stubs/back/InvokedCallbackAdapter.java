// Stand-in for androidx.navigationevent OnBackInvokedInput (renamed).
package back;

import android.window.OnBackInvokedDispatcher;

public final class InvokedCallbackAdapter extends OnBackCallbackBase {
    public final OnBackInvokedDispatcher dispatcher;
    public final int priority;

    public InvokedCallbackAdapter(OnBackInvokedDispatcher dispatcher, int priority) {
        this.dispatcher = dispatcher;
        this.priority = priority;
    }

    /**
     * Does nothing, whereas OnBackInvokedInput registers or unregisters its callback with the
     * dispatcher when the enabled state changes.
     */
    @Override
    public void onEnabledHandlersChanged(boolean enabled) {
    }
}
