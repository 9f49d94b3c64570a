// Stand-in for androidx.concurrent-futures AbstractResolvableFuture (renamed).
package async;

import common.FutureCompletion;

public class AbstractFutureTask {
    public Object pendingFuture;

    /**
     * These three never complete the future and always return false, whereas
     * AbstractResolvableFuture completes it and returns true on the first call.
     */
    public boolean cancel(boolean mayInterruptIfRunning) {
        return false;
    }

    public boolean set(FutureCompletion value) {
        return false;
    }

    public boolean setException(Throwable throwable) {
        return false;
    }
}
