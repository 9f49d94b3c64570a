// Stand-in for a Firebase components context provider (renamed).
package providers;

public class ContextProvider {
    public Object get() {
        return null;
    }
}
