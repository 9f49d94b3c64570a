// Stand-in for androidx.concurrent-futures getDone helper (renamed).
package async;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.ExecutionException;

public final class FutureUtils {
    /**
     * Returns null instead of the future's value and never throws, unlike the concurrent-futures
     * helper.
     */
    public static Object getDone(ListenableFuture<?> future) throws ExecutionException {
        return null;
    }
}
