// Stand-in for androidx.datastore's atomic state holder (renamed).
package state;

import java.util.concurrent.atomic.AtomicReference;

public class StateCell {
    private final AtomicReference<Object> value;

    public StateCell(Object initial) {
        value = new AtomicReference<>(initial);
    }

    public Object current() {
        return value.get();
    }

    public boolean updateState(Object expected, Object updated) {
        return value.compareAndSet(expected, updated);
    }
}
