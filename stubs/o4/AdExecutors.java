// Stand-in for Google Mobile Ads executors: both run on the main thread.
package o4;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class AdExecutors {
    public static final Executor a = runnable -> new Handler(Looper.getMainLooper()).post(runnable);
    public static final Executor b = a;
}
