// Stand-in for AndroidX StartupException (RuntimeException with a code).
package androidx.startup;

public class StartupException extends RuntimeException {
    public StartupException(int code, Throwable cause) {
        super(cause);
    }
}
