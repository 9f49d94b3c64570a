// Stand-in for AndroidX LifecycleRegistry.
package androidx.lifecycle;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class LifecycleRegistry extends Lifecycle {
    /**
     * A public field here; AndroidX keeps the registry's state private and exposes it through
     * getCurrentState().
     */
    public Lifecycle.State mState = Lifecycle.State.INITIALIZED;
    private final LifecycleOwner owner;
    private final LinkedHashMap<LifecycleEventObserver, Lifecycle.State> observers = new LinkedHashMap<>();
    private boolean syncing;
    private boolean again;

    public LifecycleRegistry(LifecycleOwner owner) {
        this.owner = owner;
    }

    /**
     * Neither this nor the other public methods check the calling thread, whereas AndroidX's
     * registry built with an owner throws IllegalStateException off the main thread.
     */
    public void addObserver(LifecycleEventObserver observer) {
        if (observers.containsKey(observer)) {
            return;
        }
        observers.put(observer, mState == Lifecycle.State.DESTROYED ? Lifecycle.State.DESTROYED : Lifecycle.State.INITIALIZED);
        sync();
    }

    public void removeObserver(LifecycleEventObserver observer) {
        observers.remove(observer);
    }

    public void handleLifecycleEvent(Lifecycle.Event event) {
        switch (event) {
            case ON_CREATE:
            case ON_STOP:
                setCurrentState(Lifecycle.State.CREATED);
                break;
            case ON_START:
            case ON_PAUSE:
                setCurrentState(Lifecycle.State.STARTED);
                break;
            case ON_RESUME:
                setCurrentState(Lifecycle.State.RESUMED);
                break;
            case ON_DESTROY:
                setCurrentState(Lifecycle.State.DESTROYED);
                break;
            // ON_ANY is silently ignored here, where AndroidX throws IllegalArgumentException for
            // it.
            default:
                break;
        }
    }

    public void setCurrentState(Lifecycle.State state) {
        if (mState == state) {
            return;
        }
        mState = state;
        sync();
    }

    private void sync() {
        if (syncing) {
            again = true;
            return;
        }
        syncing = true;
        try {
            do {
                again = false;
                for (LifecycleEventObserver observer : new ArrayList<>(observers.keySet())) {
                    Lifecycle.State state;
                    while ((state = observers.get(observer)) != null && state != mState) {
                        boolean up = state.compareTo(mState) < 0;
                        if (state == Lifecycle.State.INITIALIZED && !up) {
                            observers.put(observer, Lifecycle.State.DESTROYED);
                            continue;
                        }
                        Lifecycle.Event event = up ? upFrom(state) : downFrom(state);
                        Lifecycle.State next = up ? Lifecycle.State.values()[state.ordinal() + 1] : Lifecycle.State.values()[state.ordinal() - 1];
                        if (next == Lifecycle.State.INITIALIZED) {
                            next = Lifecycle.State.DESTROYED;
                        }
                        observers.put(observer, next);
                        observer.onStateChanged(owner, event);
                    }
                }
            } while (again);
            if (mState == Lifecycle.State.DESTROYED) {
                observers.clear();
            }
        } finally {
            syncing = false;
        }
    }

    private static Lifecycle.Event upFrom(Lifecycle.State state) {
        return state == Lifecycle.State.INITIALIZED ? Lifecycle.Event.ON_CREATE : state == Lifecycle.State.CREATED ? Lifecycle.Event.ON_START : Lifecycle.Event.ON_RESUME;
    }

    private static Lifecycle.Event downFrom(Lifecycle.State state) {
        return state == Lifecycle.State.RESUMED ? Lifecycle.Event.ON_PAUSE : state == Lifecycle.State.STARTED ? Lifecycle.Event.ON_STOP : Lifecycle.Event.ON_DESTROY;
    }
}
