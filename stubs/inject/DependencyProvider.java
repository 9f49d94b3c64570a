// Stand-in for a Firebase components dependency provider (renamed).
package inject;

public class DependencyProvider {
    public Object get() {
        return null;
    }
}
