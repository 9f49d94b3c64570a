// Stand-in for AndroidX ViewModelStore (with the ViewModelProvider default-key lookup).
package androidx.lifecycle;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Anonymous or local classes get a null-suffixed key here; AndroidX's provider throws
 * IllegalArgumentException instead.
 */
public class ViewModelStore {
    private final HashMap<String, ViewModel> map = new HashMap<>();

    public ViewModel get(Class<?> cls) {
        String key = "androidx.lifecycle.ViewModelProvider.DefaultKey:" + cls.getCanonicalName();
        ViewModel vm = map.get(key);
        if (cls.isInstance(vm)) {
            return vm;
        }
        try {
            vm = (ViewModel) cls.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Cannot create an instance of " + cls, e);
        }
        map.put(key, vm);
        return vm;
    }

    public void clear() {
        for (ViewModel vm : new ArrayList<>(map.values())) {
            vm.onCleared();
        }
        map.clear();
    }
}
