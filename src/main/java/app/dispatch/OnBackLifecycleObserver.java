/*
 * Links an activity's lifecycle to the back dispatcher: on ON_CREATE, the activity's platform
 * OnBackInvokedDispatcher is passed to OnBackPressedDispatcher.setOnBackInvokedDispatcher, which
 * adds it as input to the callback registry; every other event is ignored.
 */
package app.dispatch;

import android.window.OnBackInvokedDispatcher;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.activity.ComponentActivity;

public final class OnBackLifecycleObserver implements LifecycleEventObserver {
    public final OnBackPressedDispatcher dispatcher;
    public final ComponentActivity activity;

    /**
     * Hands the activity's {@link OnBackInvokedDispatcher} to the dispatcher once the activity is created.
     */
    public OnBackLifecycleObserver(OnBackPressedDispatcher dispatcher, ComponentActivity activity) {
        this.dispatcher = dispatcher;
        this.activity = activity;
    }

    @Override
    public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_CREATE) {
            // getOnBackInvokedDispatcher is a platform method that exists only from API level 33,
            // so this path needs that level or higher.
            OnBackInvokedDispatcher onBackDispatcher = this.activity.getOnBackInvokedDispatcher();
            dispatcher.setOnBackInvokedDispatcher(onBackDispatcher);
        }
    }
}
