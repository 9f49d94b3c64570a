// Stand-in for androidx.datastore StoreData state (renamed).
package store;

public class StoreData extends StoreState {
}
