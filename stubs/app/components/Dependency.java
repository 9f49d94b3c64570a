// Stand-in for the Firebase component Dependency (renamed).
package app.components;

public class Dependency {
    public int injection;
    public int kind;
    public QualifiedType target;

    public static Dependency forType(Class<?> type) {
        return null;
    }
}
