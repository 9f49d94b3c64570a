package app.game;

import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import app.db.GameDatabase;
import com.dravera.sudoku.TheAppl;

/**
 * Background task that stores a changed cell and records the cell's previous state
 * in the history through {@link GameDatabase}.
 *
 * @see app.game.GameFragment
 * @see GameDatabase
 */
public final class SaveGameTask implements Runnable
{
    /** The id of the game the cell belongs to. */
    public final int gameId;

    /** The cell's new state. */
    public final int row;

    public final int column;

    public final int digit;

    public final String notes;

    /** The cell's previous state, written to the history. */
    public final int entry;
    public final int seconds;
    public final int hints;
    public final String history;

    public SaveGameTask(int gameId, int row, int column, int digit, String notes, int entry, int seconds, int hints, String history){

        this.gameId = gameId;
        this.row = row;
        this.column = column;
        this.digit = digit;
        this.notes = notes;
        this.entry = entry;
        this.seconds = seconds;
        this.hints = hints;
        this.history=history;
    }

    @Override
    public void run() {
        // Write the cell's new state, then the previous one to the history.
        GameDatabase db = TheAppl.database;
        // Obtained outside the try, so a failure to open the database escapes run().
        SQLiteDatabase sdb = db.getWritableDatabase();
        try{
            // The cell update runs first; if it throws, the history insert is skipped as well.
            db.updateFieldUser(sdb, gameId, row, column, digit, notes);
            db.insertHist(sdb, this.gameId, this.entry, this.seconds, this.hints, this.history);
        }catch (Exception ex){
            // Failures are only logged; the caller is not told.
            Log.e("LOG_GAME", ex.getMessage(), ex);
        }

    }
}
