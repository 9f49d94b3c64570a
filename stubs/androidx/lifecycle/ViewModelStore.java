// Stand-in for AndroidX ViewModelStore (with the ViewModelProvider default-key lookup).
package androidx.lifecycle;

import java.util.ArrayList;
import java.util.HashMap;

public class ViewModelStore {
    private final HashMap<String, p0_2> map = new HashMap<>();

    public p0_2 get(Class<?> cls) {
        String key = "androidx.lifecycle.ViewModelProvider.DefaultKey:" + cls.getCanonicalName();
        p0_2 vm = map.get(key);
        if (cls.isInstance(vm)) {
            return vm;
        }
        try {
            vm = (p0_2) cls.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Cannot create an instance of " + cls, e);
        }
        map.put(key, vm);
        return vm;
    }

    public void a() {
        for (p0_2 vm : new ArrayList<>(map.values())) {
            vm.b();
        }
        map.clear();
    }
}
