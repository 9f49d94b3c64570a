// Stand-in for the Firebase ComponentContainer/ComponentRuntime (renamed).
package app.components;

public class ComponentScope {
    public Object get(Class<?> type) {
        return null;
    }
}
