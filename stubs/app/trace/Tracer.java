// Stand-in for kotlin Intrinsics-like throw helpers (renamed).
package app.trace;

public class Tracer {
    /**
     * All three return without throwing here, unlike the Kotlin helpers, which always throw.
     */
    public static void fail(String message) {
    }

    public static void failUnexpected() {
    }

    public static void onEmptyList() {
    }
}
