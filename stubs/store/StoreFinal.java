// Stand-in for androidx.datastore StoreFinal state (renamed).
package store;

public class StoreFinal extends StoreState {
}
