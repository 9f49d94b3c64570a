// Stand-in for a kotlin suspend-lambda shape used by androidx.datastore (renamed).
package functions;

import store.StoreScope;

public interface Invocable {
    Object invoke(StoreScope scope);
}
