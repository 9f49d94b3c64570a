package app.dispatch;

import back.OnBackCallbackBase;
import registry.OnBackCallbackRegistry;

public final class BackCallbackHandler extends OnBackCallbackBase {
    public final OnBackCallbackRegistry callbackHandle;

    /**
     * Creates the callback registry for the dispatcher and adds this handler to it as an input.
     */
    public BackCallbackHandler(final OnBackPressedDispatcher dispatcher) {
        // The registry reports through an ImportListener of kind 0 on the dispatcher, and this
        // handler is added as its input.
        OnBackCallbackRegistry registry = new OnBackCallbackRegistry(
                new ImportListener(dispatcher, 0));
        registry.addInput(this);
        this.callbackHandle = registry;
    }

    @Override
    public final void onEnabledHandlersChanged(boolean enabled) {
    }

}
