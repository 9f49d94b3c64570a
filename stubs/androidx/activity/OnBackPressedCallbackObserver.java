// Stand-in for androidx.activity OnBackPressedDispatcher's per-callback lifecycle observer.
package androidx.activity;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import app.dispatch.DispatcherCallback;
import app.dispatch.OnBackPressedDispatcher;

public final class OnBackPressedCallbackObserver implements LifecycleEventObserver {
    public final DispatcherCallback handler;
    public final OnBackPressedDispatcher dispatcher;
    public final LifecycleRegistry lifecycle;

    public OnBackPressedCallbackObserver(DispatcherCallback handler,
            OnBackPressedDispatcher dispatcher, LifecycleRegistry lifecycle) {
        this.handler = handler;
        this.dispatcher = dispatcher;
        this.lifecycle = lifecycle;
    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        // AndroidX registers the callback with the dispatcher on start and drops it on stop; here
        // only its enabled flag flips.
        if (event == Lifecycle.Event.ON_START) {
            handler.setEnabled(true);
        } else if (event == Lifecycle.Event.ON_STOP) {
            handler.setEnabled(false);
        } else if (event == Lifecycle.Event.ON_DESTROY) {
            handler.remove();
            lifecycle.removeObserver(this);
        }
    }
}
