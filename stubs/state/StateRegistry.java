// Stand-in for androidx.savedstate SavedStateRegistry (renamed).
package state;

import java.util.LinkedHashMap;
import java.util.Map;

public final class StateRegistry {
    public final Map<String, ActivityStateProvider> providers = new LinkedHashMap<>();

    public void registerProvider(String key, ActivityStateProvider provider) {
        if (providers.containsKey(key)) {
            throw new IllegalArgumentException("SavedStateProvider with the given key is already registered");
        }
        providers.put(key, provider);
    }
}
