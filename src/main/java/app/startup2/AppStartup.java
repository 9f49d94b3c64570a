/*
 * Opens the database on a worker thread so the first queries find it open; prepare must run after
 * TheAppl.onCreate has set TheAppl.database.
 */
package app.startup2;

import app.db.BackgroundExecutor;

import com.dravera.sudoku.TheAppl;

public final class AppStartup {
    private AppStartup() {}

    /**
     * Opens the database on the worker thread, ahead of the first screen's queries.
     */
    public static void prepare() {
        BackgroundExecutor.execute(() -> TheAppl.database.getWritableDatabase());
    }
}
