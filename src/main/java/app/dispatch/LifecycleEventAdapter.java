/*
 * Observes a lifecycle and reacts in one of three ways chosen by kind. Kind 0 cancels queued input
 * events on an activity's existing decor view when it stops. Kind 1 tears down an activity's
 * context, view-model store and decor-view listener when it is destroyed. Any other kind turns a
 * tracker's isActive flag on at start and off at stop. The owner is cast on every event, so a
 * wrong owner type fails with ClassCastException at the first callback, not at construction.
 */
package app.dispatch;

import android.app.Activity;
import android.view.View;
import android.view.Window;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.activity.ComponentActivity;

import state.ActiveStateTracker;
import java.util.Objects;

/**
 * kind selects the behaviour and the type owner is cast to: 0 and 1 expect a ComponentActivity, any
 * other value an ActiveStateTracker.
 */
public final class LifecycleEventAdapter implements LifecycleEventObserver {
    /**
     * Fixed at construction; selects the branch that onStateChanged takes for every event.
     */
    public final int kind;

    public final Object owner;

    public LifecycleEventAdapter(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        switch (kind) {
            case 0:
                // The cast runs before the event check, so a wrong owner type throws on any event,
                // not only on ON_STOP.
                Activity activity = (ComponentActivity) this.owner;
                if (event == Lifecycle.Event.ON_STOP) {
                    Window window = activity.getWindow();
                    if (window != null) {
                        // peekDecorView returns null while no decor view has been created, so a
                        // stop before the window is set up does nothing instead of forcing one
                        // into existence.
                        View decorView = window.peekDecorView();
                        if (decorView != null) {
                            decorView.cancelPendingInputEvents();
                        }
                    }
                }
                return;
            case 1:
                final ComponentActivity destroyedActivity = (ComponentActivity) this.owner;
                if (event == Lifecycle.Event.ON_DESTROY) {
                    // On destroy the context is cleared, getViewModelStore().clear() runs only when
                    // the activity is not changing configuration, and the listener is removed from
                    // both the decor view callbacks and the draw observer.
                    destroyedActivity.contextHelper.context = null;
                    if (!destroyedActivity.isChangingConfigurations()) {
                        destroyedActivity.getViewModelStore().clear();
                    }
                    final DecorViewListener listener = destroyedActivity.decorViewListener;
                    // Both removals look up the decor view through listener.activity rather than
                    // through destroyedActivity.
                    final Activity listenerActivity = listener.activity;
                    final Window window = listenerActivity.getWindow();
                    final View rootView = window.getDecorView();
                    rootView.removeCallbacks(listener);
                    listenerActivity.getWindow().getDecorView().getViewTreeObserver().removeOnDrawListener(listener);
                }
                return;
            default:
                ActiveStateTracker byPassLifecycleObserver = (ActiveStateTracker) this.owner;
                // A null owner fails here with NullPointerException before any event is checked.
                Objects.requireNonNull(byPassLifecycleObserver);
                // ON_START sets isActive and returns at once; ON_STOP clears it; every other event
                // leaves the flag as it was.
                if (event == Lifecycle.Event.ON_START) {
                    byPassLifecycleObserver.isActive = true;
                    return;
                }
                if (event == Lifecycle.Event.ON_STOP) {
                    byPassLifecycleObserver.isActive = false;
                }
                
        }
    }
}
