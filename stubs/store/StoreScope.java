// Stand-in for androidx.datastore scope (renamed).
package store;

public class StoreScope {
}
