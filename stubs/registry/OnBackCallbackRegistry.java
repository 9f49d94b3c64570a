// Stand-in for androidx.navigationevent NavigationEventDispatcher (renamed).
package registry;

import java.util.LinkedHashSet;

import app.dispatch.DispatcherCallback;
import back.BackCallbackStack;
import back.OnBackCallbackBase;

public final class OnBackCallbackRegistry {
    public final Object onEnabledChanged;
    public final LinkedHashSet<DispatcherCallback> handlers = new LinkedHashSet<>();
    public final BackCallbackStack callbackStack = new BackCallbackStack();

    public OnBackCallbackRegistry(Object onEnabledChanged) {
        this.onEnabledChanged = onEnabledChanged;
    }

    public void addInput(OnBackCallbackBase input) {
        callbackStack.inputs.add(input);
        input.onEnabledHandlersChanged(callbackStack.hasEnabled);
    }

    public void addInput(OnBackCallbackBase input, int priority) {
        addInput(input);
    }

    /** Runs the newest enabled handler; false when none is enabled (the caller then falls back). */
    public boolean dispatchOnBackPressed() {
        DispatcherCallback handler = callbackStack.firstEnabled();
        if (handler == null) return false;
        handler.onBack();
        return true;
    }

    public void remove(DispatcherCallback handler) {
        if (handlers.remove(handler)) {
            callbackStack.handlers.remove(handler);
            handler.registry = null;
            callbackStack.refresh();
        }
    }
}
