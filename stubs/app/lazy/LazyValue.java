// Stand-in for kotlin SynchronizedLazyImpl (renamed).
package app.lazy;

import app.functions.Initializer;

public class LazyValue {
    public LazyValue(Initializer initializer) {
    }
}
