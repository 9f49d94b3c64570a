// Stand-in for androidx.recyclerview RecyclerView.AdapterDataObservable.
package w1;

import java.util.ArrayList;
import java.util.List;

public final class AdapterDataObservable {
    private final List<Runnable> observers = new ArrayList<>();

    public void register(Runnable observer) {
        observers.add(observer);
    }

    public void unregister(Runnable observer) {
        observers.remove(observer);
    }

    public void b() {
        for (Runnable observer : new ArrayList<>(observers)) observer.run();
    }
}
