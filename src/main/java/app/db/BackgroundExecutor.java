/*
 * Because there is one worker thread, queued tasks never overlap and run in submit order. handler
 * and mainHandler are the same object.
 */
package app.db;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One worker thread runs the tasks in the order they were queued; both handlers post to the main
 * thread.
 */
public final class BackgroundExecutor {
    private static final ExecutorService executor = Executors.newSingleThreadExecutor(new DatabaseThreadFactory());
    public static final Handler handler = new Handler(Looper.getMainLooper());
    public static final Handler mainHandler = handler;

    private BackgroundExecutor() {}

    public static void execute(Runnable task) {
        executor.execute(task);
    }
}
