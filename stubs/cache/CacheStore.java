// Stand-in for androidx.datastore MutablePreferences (renamed).
package cache;

import java.util.Map;

public class CacheStore {
    public Map<Object, Object> entries;

    public Map<Object, Object> asMap() {
        // Null here; the real asMap returns the preferences map.
        return null;
    }

    public void checkMutable() {
    }

    public void set(CacheKey key, Object value) {
    }
}
