// Stand-in for a Firebase components object provider (renamed).
package providers;

public class ObjectProvider {
    public Object get() {
        return null;
    }
}
