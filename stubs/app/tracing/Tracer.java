// Stand-in for kotlin Intrinsics-like throw helpers (renamed).
package app.tracing;

public class Tracer {
    public static void fail(Object message) {
        throw new IllegalArgumentException(String.valueOf(message));
    }

    public static void failCount(int count, String message) {
        throw new IllegalArgumentException(message + count);
    }
}
