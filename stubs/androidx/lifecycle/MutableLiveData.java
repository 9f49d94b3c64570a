// Stand-in for AndroidX MutableLiveData.
package androidx.lifecycle;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class MutableLiveData<T> {
    public static final Object NOT_SET = new Object();

    /**
     * Public here; AndroidX keeps the value private behind getValue().
     */
    public volatile Object mData;
    private int version;
    private final LinkedHashMap<Observer, Wrapper> observers = new LinkedHashMap<>();
    private final Object lock = new Object();
    private Object pending = NOT_SET;

    public MutableLiveData() {
        mData = NOT_SET;
        version = -1;
    }

    public MutableLiveData(T value) {
        mData = value;
    }

    /**
     * No main-thread check here or in setValue, unlike AndroidX, which throws
     * IllegalStateException when either is called off the main thread.
     */
    public void observe(LifecycleOwner owner, Observer observer) {
        if (owner.getLifecycle().mState == Lifecycle.State.DESTROYED) {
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
        owner.getLifecycle().addObserver(wrapper);
    }

    /**
     * Only owner-wide removal exists here; AndroidX also offers removeObserver and observeForever.
     */
    public void removeObservers(LifecycleOwner owner) {
        for (Wrapper wrapper : new ArrayList<>(observers.values())) {
            if (wrapper.owner == owner) {
                remove(wrapper);
            }
        }
    }

    public void postValue(Object value) {
        boolean post;
        synchronized (lock) {
            post = pending == NOT_SET;
            pending = value;
        }
        if (post) {
            new Handler(Looper.getMainLooper()).post(() -> {
                Object next;
                synchronized (lock) {
                    next = pending;
                    pending = NOT_SET;
                }
                setValue(next);
            });
        }
    }

    public void setValue(Object value) {
        mData = value;
        version++;
        for (Wrapper wrapper : new ArrayList<>(observers.values())) {
            deliver(wrapper);
        }
    }

    public Object getValue() {
        Object value = mData;
        return value == NOT_SET ? null : value;
    }

    private void remove(Wrapper wrapper) {
        observers.remove(wrapper.observer);
        wrapper.owner.getLifecycle().removeObserver(wrapper);
        wrapper.active = false;
    }

    private void deliver(Wrapper wrapper) {
        if (!wrapper.active || observers.get(wrapper.observer) != wrapper) {
            return;
        }
        if (!wrapper.owner.getLifecycle().mState.isAtLeast(Lifecycle.State.STARTED)) {
            wrapper.active = false;
            return;
        }
        if (wrapper.version >= version) {
            return;
        }
        wrapper.version = version;
        wrapper.observer.onChanged(mData);
    }

    private final class Wrapper implements LifecycleEventObserver {
        final LifecycleOwner owner;
        final Observer observer;
        boolean active;
        int version = -1;

        Wrapper(LifecycleOwner owner, Observer observer) {
            this.owner = owner;
            this.observer = observer;
        }

        @Override
        public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
            Lifecycle.State state = owner.getLifecycle().mState;
            if (state == Lifecycle.State.DESTROYED) {
                remove(this);
                return;
            }
            boolean nowActive = state.isAtLeast(Lifecycle.State.STARTED);
            if (nowActive != active) {
                active = nowActive;
                if (active) {
                    deliver(this);
                }
            }
        }
    }
}
