/*
 * Captures the end statistics when it is constructed and writes them to the game row when the
 * executor runs it. The game id is passed to the database as a string. Any exception is logged and
 * not rethrown, so a failed write leaves the row unchanged without telling the caller.
 */
package app.game;

import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import app.db.GameDatabase;

import com.dravera.sudoku.TheAppl;

/**
 * Background task that stores a game's end date, time and counters in its game row.
 */
public final class SaveGameStatsTask implements Runnable {
    public final int gameId;
    public final String dateEnd;
    public final int timeSec;
    public final int trueCount;
    public final int errorCount;
    public final int hintCount;
    public final int undoCount;
    public final int spaceTarget;

    public SaveGameStatsTask(int gameId, String dateEnd, int timeSec, int trueCount, int errorCount,
                             int hintCount, int undoCount, int spaceTarget) {
        this.gameId = gameId;
        this.dateEnd = dateEnd;
        this.timeSec = timeSec;
        this.trueCount = trueCount;
        this.errorCount = errorCount;
        this.hintCount = hintCount;
        this.undoCount = undoCount;
        this.spaceTarget = spaceTarget;
    }

    @Override
    public void run() {
        GameDatabase db = TheAppl.database;
        SQLiteDatabase sdb = db.getWritableDatabase();
        try {
            // All eight values go to one update call for this game's row.
            db.updateGame(sdb, String.valueOf(gameId), dateEnd, timeSec, trueCount, errorCount, hintCount, undoCount, spaceTarget);
        } catch (Exception e) {
            Log.e("LOG_GAME", e.getMessage(), e);
        }
    }
}
