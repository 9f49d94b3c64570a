// Stand-in for AndroidX Observer.
package androidx.lifecycle;

/**
 * Not generic here; AndroidX declares Observer<T> with onChanged(T).
 */
public interface Observer {
    void onChanged(Object value);
}
