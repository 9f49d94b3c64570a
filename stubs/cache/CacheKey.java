// Stand-in for androidx.datastore Preferences.Key (renamed).
package cache;

public class CacheKey {
}
