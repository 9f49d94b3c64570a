// Stand-in for AndroidX StartupException (RuntimeException with a code).
package androidx.fragment.app;

public class CodedException extends RuntimeException {
    public CodedException(int code, Throwable cause) {
        super(cause);
    }
}
