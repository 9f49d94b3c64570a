// Stand-in for an R8-merged RuntimeException of the AndroidX fragment library (R8 name s_2).
package androidx.fragment.app;

public class s_2 extends RuntimeException {
    public s_2() {
    }

    public s_2(int kind, String message, Throwable cause) {
        super(message, cause);
    }
}
