// Stand-in for an androidx.datastore suspend action (renamed).
package store;

public interface StoreAction {
    Object invoke2(StoreScope scope);
}
