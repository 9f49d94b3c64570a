// Stand-in for androidx.datastore MutablePreferences (renamed).
package cache;

import java.util.LinkedHashMap;
import java.util.Map;

public class CacheStore {
    public final Map<Object, Object> entries = new LinkedHashMap<>();

    public Map<Object, Object> asMap() {
        return entries;
    }

    public void checkMutable() {
    }

    public void set(CacheKey key, Object value) {
    }
}
