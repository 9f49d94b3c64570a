// Stand-in for a Firebase components provider result (renamed).
package inject;

public class ProviderResult {
    public Object get() {
        return null;
    }
}
