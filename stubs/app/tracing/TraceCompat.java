// Stand-in for androidx.tracing TraceCompat (renamed).
package app.tracing;

public final class TraceCompat {
    /**
     * Always false here, whereas TraceCompat asks the platform whether tracing is on.
     */
    public static boolean isEnabled() {
        return false;
    }

    public static void beginSection(String name) {
    }
}
