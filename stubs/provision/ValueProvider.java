// Stand-in for the Firebase components Provider interface (renamed).
package provision;

public interface ValueProvider {
    Object get();
}
