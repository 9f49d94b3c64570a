// Stand-in for androidx.concurrent-futures CallbackToFutureAdapter.Completer (renamed).
package futures;

public class ResultHolder {
    /**
     * Ignores the value and returns false, whereas the library's Completer completes its future
     * and returns true when this call set it.
     */
    public boolean set(Object value) {
        return false;
    }

    public boolean setException(Throwable throwable) {
        return false;
    }
}
