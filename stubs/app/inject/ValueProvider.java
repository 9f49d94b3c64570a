// Stand-in for the Firebase components Provider interface (renamed).
package app.inject;

public interface ValueProvider {
    Object get();
}
