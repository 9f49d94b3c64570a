// Stand-in for the Firebase Component descriptor (renamed).
package app.components;

import com.google.android.gms.internal.ads.bi0;

import java.util.Set;

public class ComponentSpec {
    public Set<Dependency> dependencies;
    public Set<Class<?>> events;
    public InstanceFactory factory;

    public static bi0 builder(Class<?> type) {
        return null;
    }
}
