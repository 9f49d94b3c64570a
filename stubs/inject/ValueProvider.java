// Stand-in for the Firebase components Provider interface (renamed).
package inject;

public interface ValueProvider {
    Object get();
}
