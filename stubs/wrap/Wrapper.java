// Stand-in for GMS ObjectWrapper (renamed).
package wrap;

public class Wrapper {
    public Wrapper(Object value) {
    }
}
