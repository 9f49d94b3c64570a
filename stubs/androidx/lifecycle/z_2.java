// Stand-in for AndroidX MutableLiveData (R8 name z_2).
package androidx.lifecycle;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class z_2<T> {
    public static final Object k = new Object();

    public volatile Object e;
    private int version;
    private final LinkedHashMap<a0_2, Wrapper> observers = new LinkedHashMap<>();
    private final Object lock = new Object();
    private Object pending = k;

    public z_2() {
        e = k;
        version = -1;
    }

    public z_2(T value) {
        e = value;
    }

    public void d(s_2 owner, a0_2 observer) {
        if (owner.getLifecycle().c == n_2.DESTROYED) {
            return;
        }
        Wrapper wrapper = new Wrapper(owner, observer);
        Wrapper existing = observers.putIfAbsent(observer, wrapper);
        if (existing != null) {
            if (existing.owner != owner) {
                throw new IllegalArgumentException("Cannot add the same observer with different lifecycles");
            }
            return;
        }
        owner.getLifecycle().a(wrapper);
    }

    public void j(s_2 owner) {
        for (Wrapper wrapper : new ArrayList<>(observers.values())) {
            if (wrapper.owner == owner) {
                remove(wrapper);
            }
        }
    }

    public void h(Object value) {
        boolean post;
        synchronized (lock) {
            post = pending == k;
            pending = value;
        }
        if (post) {
            new Handler(Looper.getMainLooper()).post(() -> {
                Object next;
                synchronized (lock) {
                    next = pending;
                    pending = k;
                }
                k(next);
            });
        }
    }

    public void k(Object value) {
        e = value;
        version++;
        for (Wrapper wrapper : new ArrayList<>(observers.values())) {
            deliver(wrapper);
        }
    }

    public Object getValue() {
        Object value = e;
        return value == k ? null : value;
    }

    public void setValue(Object value) {
        k(value);
    }

    private void remove(Wrapper wrapper) {
        observers.remove(wrapper.observer);
        wrapper.owner.getLifecycle().f(wrapper);
        wrapper.active = false;
    }

    private void deliver(Wrapper wrapper) {
        if (!wrapper.active || observers.get(wrapper.observer) != wrapper) {
            return;
        }
        if (!wrapper.owner.getLifecycle().c.isAtLeast(n_2.STARTED)) {
            wrapper.active = false;
            return;
        }
        if (wrapper.version >= version) {
            return;
        }
        wrapper.version = version;
        wrapper.observer.a(e);
    }

    private final class Wrapper implements q_2 {
        final s_2 owner;
        final a0_2 observer;
        boolean active;
        int version = -1;

        Wrapper(s_2 owner, a0_2 observer) {
            this.owner = owner;
            this.observer = observer;
        }

        @Override
        public void a(s_2 source, m_2 event) {
            n_2 state = owner.getLifecycle().c;
            if (state == n_2.DESTROYED) {
                remove(this);
                return;
            }
            boolean nowActive = state.isAtLeast(n_2.STARTED);
            if (nowActive != active) {
                active = nowActive;
                if (active) {
                    deliver(this);
                }
            }
        }
    }
}
