// Stand-in for Firebase Functions (renamed app.util3.CloudFunctions): no server; calls run on the main thread.
package app.util3;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.concurrent.Executor;

public final class CloudFunctions {
    private static final CloudFunctions INSTANCE = new CloudFunctions();

    public static final TaskCompletionSource<Void> providerReady = new TaskCompletionSource<>();

    static {
        // Completed at class load, so calls never wait for a security provider install as Firebase
        // Functions does.
        providerReady.setResult(null);
    }

    public final Executor executor = runnable -> new Handler(Looper.getMainLooper()).post(runnable);

    public static CloudFunctions getInstance() {
        return INSTANCE;
    }
}
