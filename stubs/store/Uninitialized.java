// Stand-in for androidx.datastore UnInitialized state (renamed).
package store;

public final class Uninitialized extends StoreState {
    public static Uninitialized instance;
}
