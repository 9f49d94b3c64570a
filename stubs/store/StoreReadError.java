// Stand-in for androidx.datastore StoreReadError state (renamed).
package store;

public class StoreReadError extends StoreState {
}
