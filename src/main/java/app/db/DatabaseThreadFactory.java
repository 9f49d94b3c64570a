/*
 * Creates each database thread under the name "sudoku-db", one step below normal priority, for an
 * executor to run queued work on.
 */
package app.db;

import java.util.concurrent.ThreadFactory;

public final class DatabaseThreadFactory implements ThreadFactory {

    @Override
    public Thread newThread(Runnable r) {
        Thread th = new Thread(r, "sudoku-db");
        th.setPriority(Thread.NORM_PRIORITY - 1); // чуть ниже обычного
        return th;
    }
}
