/*
 * Routes back presses through a BackCallbackHandler that is built on first use and whose registry
 * keeps callbacks on a stack. addCallback wraps an app callback, pushes it onto that stack, and
 * ties its lifetime to a LifecycleOwner through an observer and a closeable.
 * setOnBackInvokedDispatcher adds the platform dispatcher to the same registry as two more inputs.
 * Both methods reach the registry through getCallbackHandler, so either one may be called first.
 */
package app.dispatch;

import android.window.OnBackInvokedDispatcher;

import androidx.activity.OnBackPressedCallbackObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import back.BackCallbackStack;
import back.InvokedCallbackAdapter;
import lazy.LazyValue;
import registry.OnBackCallbackRegistry;

import java.util.LinkedHashSet;
import java.util.Objects;

public final class OnBackPressedDispatcher {

    public final Runnable fallbackOnBackPressed;
    public final LazyValue callbackHandler;

    /**
     * getCallbackHandler() builds the handler on first call through DispatcherInitializer kind 2,
     * not here.
     */
    public OnBackPressedDispatcher(final Runnable onBackInvokedCallback) {
        this.fallbackOnBackPressed = onBackInvokedCallback;
        DispatcherInitializer initializer = new DispatcherInitializer(this, 2);
        callbackHandler = new LazyValue(initializer);
    }

    /**
     * If the owner's lifecycle is already DESTROYED, the call does nothing: no wrapper is created,
     * nothing is registered and no observer is added.
     */
    public final void addCallback(androidx.activity.OnBackPressedCallback callbacks, LifecycleOwner lifecycleOwner) {
        Objects.requireNonNull(callbacks);
        LifecycleRegistry lifecycle = lifecycleOwner.getLifecycle();
        if (lifecycle.mState != Lifecycle.State.DESTROYED) {
            OwnerCallbackBinding binding = new OwnerCallbackBinding(callbacks, lifecycleOwner);

            // The wrapper is added to the app callback's handlers and disabled before it reaches
            // the registry's stack.
            DispatcherCallback callback = new DispatcherCallback(callbacks, binding);

            callbacks.handlers.add(callback);
            callback.setEnabled(false);
            BackCallbackHandler dispatcher = getCallbackHandler();
            OnBackCallbackRegistry callbackHandle = dispatcher.callbackHandle;
            Objects.requireNonNull(callbackHandle);
            // The handler set ignores duplicates. A wrapper already in it skips the stack push and
            // the registry assignment, but it still gets a lifecycle observer below.
            boolean added = ((LinkedHashSet) callbackHandle.handlers).add(callback);
            if (added) {
                BackCallbackStack callbackStack = callbackHandle.callbackStack;
                Objects.requireNonNull(callbackStack);
                // A wrapper that already has a registry is rejected with IllegalArgumentException.
                // This check runs after the set add, so the wrapper stays in the handler set when
                // the exception is thrown.
                if (callback.registry != null) {
                    String string = "Handler '" + callback
                            + "' is already registered with a dispatcher";
                    throw new IllegalArgumentException(string.toString());
                }
                // addFirst puts the newest wrapper at the head of the stack. registry is assigned
                // before refresh, so the refreshed stack sees the wrapper as registered.
                callbackStack.handlers.addFirst(callback);
                callback.registry = callbackHandle;
                callbackStack.refresh();
            }

            OnBackPressedCallbackObserver observer =
                    new OnBackPressedCallbackObserver(callback, this, lifecycle);

            // Closing the entry added to callbacks.closeables removes this observer from the
            // lifecycle.
            lifecycle.addObserver(observer);
            // Closing the callback detaches the observer from the lifecycle
            AutoCloseable auto = new AutoCloseable() {
                @Override
                public final void close() throws Exception {
                    lifecycle.removeObserver(observer);
                }
            };
            callbacks.closeables.add(auto);
        }
    }

    /**
     * The first call builds the handler through the lazy value; the cast assumes the initializer
     * produces a BackCallbackHandler.
     */
    public final BackCallbackHandler getCallbackHandler() {
        return (BackCallbackHandler) callbackHandler.getValue();
    }

    /**
     * Registers the same platform dispatcher twice through separate adapters: first one built with
     * 0 and added with 1, then one built with 1000000 and added with 0.
     */
    public final void setOnBackInvokedDispatcher(OnBackInvokedDispatcher invokedDispatcher) {
        BackCallbackHandler dispatcher = getCallbackHandler();
        OnBackCallbackRegistry callbackHandle = dispatcher.callbackHandle;
        callbackHandle.addInput(new InvokedCallbackAdapter(invokedDispatcher, 0), 1);
        dispatcher = getCallbackHandler();
        OnBackCallbackRegistry registry = dispatcher.callbackHandle;
        registry.addInput(new InvokedCallbackAdapter(invokedDispatcher, 1000000), 0);
    }
}
