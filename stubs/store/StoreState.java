// Stand-in for androidx.datastore State (renamed).
package store;

public class StoreState {
    public int version;
}
