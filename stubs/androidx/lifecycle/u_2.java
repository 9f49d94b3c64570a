// Stand-in for AndroidX LifecycleRegistry (R8 name u_2).
package androidx.lifecycle;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class u_2 {
    public n_2 c = n_2.INITIALIZED;
    private final s_2 owner;
    private final LinkedHashMap<q_2, n_2> observers = new LinkedHashMap<>();
    private boolean syncing;
    private boolean again;

    public u_2(s_2 owner) {
        this.owner = owner;
    }

    public void a(q_2 observer) {
        if (observers.containsKey(observer)) {
            return;
        }
        observers.put(observer, c == n_2.DESTROYED ? n_2.DESTROYED : n_2.INITIALIZED);
        sync();
    }

    public void f(q_2 observer) {
        observers.remove(observer);
    }

    public void handleLifecycleEvent(m_2 event) {
        switch (event) {
            case ON_CREATE:
            case ON_STOP:
                setCurrentState(n_2.CREATED);
                break;
            case ON_START:
            case ON_PAUSE:
                setCurrentState(n_2.STARTED);
                break;
            case ON_RESUME:
                setCurrentState(n_2.RESUMED);
                break;
            case ON_DESTROY:
                setCurrentState(n_2.DESTROYED);
                break;
            default:
                break;
        }
    }

    public void setCurrentState(n_2 state) {
        if (c == state) {
            return;
        }
        c = state;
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
                for (q_2 observer : new ArrayList<>(observers.keySet())) {
                    n_2 state;
                    while ((state = observers.get(observer)) != null && state != c) {
                        boolean up = state.compareTo(c) < 0;
                        if (state == n_2.INITIALIZED && !up) {
                            observers.put(observer, n_2.DESTROYED);
                            continue;
                        }
                        m_2 event = up ? upFrom(state) : downFrom(state);
                        n_2 next = up ? n_2.values()[state.ordinal() + 1] : n_2.values()[state.ordinal() - 1];
                        if (next == n_2.INITIALIZED) {
                            next = n_2.DESTROYED;
                        }
                        observers.put(observer, next);
                        observer.a(owner, event);
                    }
                }
            } while (again);
            if (c == n_2.DESTROYED) {
                observers.clear();
            }
        } finally {
            syncing = false;
        }
    }

    private static m_2 upFrom(n_2 state) {
        return state == n_2.INITIALIZED ? m_2.ON_CREATE : state == n_2.CREATED ? m_2.ON_START : m_2.ON_RESUME;
    }

    private static m_2 downFrom(n_2 state) {
        return state == n_2.RESUMED ? m_2.ON_PAUSE : state == n_2.STARTED ? m_2.ON_STOP : m_2.ON_DESTROY;
    }
}
