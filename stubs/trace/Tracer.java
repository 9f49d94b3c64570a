// Stand-in for a transition/dagger debug-trace helper (renamed).
package trace;

public final class Tracer {
    public static void dump() {
    }

    public static void nullError(String message) {
    }
}
