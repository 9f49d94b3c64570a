// Stand-in for a Firebase components supplier interface (renamed).
package supply;

public interface ValueSupplier {
}
