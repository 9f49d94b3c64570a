/*
 * Carries one cell edit into a background run. run takes the writable database from the
 * application-wide TheAppl.database and updates the cell's stored state. Only when both boardX and
 * boardY are non-null does it then insert a history row with status and extraNotes.
 */
package app.ui;

import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import app.db.GameDatabase;

import com.dravera.sudoku.TheAppl;

// Writes a changed cell to the database and, when a board position is given,
// adds a row to the move history.

public final class CellSaveTask implements Runnable {

    public final int gameId;
    public final int row;
    public final int column;
    public final int value;
    public final int noteMask;
    public final int userValue;
    public final String notes;
    /**
     * Nullable; a history row is written only when both board coordinates are set.
     */
    public final Integer boardX;
    public final Integer boardY;
    public final int status;
    public final String extraNotes;

    public CellSaveTask(int gameId, int row, int col, int val, int noteMask, int uv, String notes,
                 Integer boardX, Integer boardY, int status, String extraNotes) {
        this.gameId = gameId;
        this.row = row;
        this.column = col;
        this.value = val;
        this.noteMask = noteMask;
        this.userValue = uv;
        this.notes = notes;
        this.boardX = boardX;
        this.boardY = boardY;
        this.status = status;
        this.extraNotes = extraNotes;
    }

    @Override
    public final void run() {
        int gameId = this.gameId;
        int gameRow = this.row;
        int gameCol = this.column;
        int newValue = this.value;
        int noteMask = this.noteMask;
        int userVal = this.userValue;
        String notes = this.notes;
        int status = this.status;
        String extraNotes = this.extraNotes;
        GameDatabase db = TheAppl.database;
        SQLiteDatabase database = db.getWritableDatabase();

        try {
            // The fields are passed in the order row, column, value, noteMask, userValue, notes.
            db.updateFieldState(database, gameId, gameRow, gameCol, newValue, noteMask, userVal, notes);
        } catch (Exception e) {
            Log.e("LOG_GAME", e.getMessage(), e);
            // Returning here means a failed cell update never gets a history row, while a failed
            // history insert below is only logged.
            return;
        }

        Integer boardX = this.boardX;
        if (boardX != null) {
            Integer boardY = this.boardY;
            if (boardY != null) {
                try {
                    db.insertHist(database, gameId, boardX, boardY, status, extraNotes);
                } catch (Exception e) {
                    Log.e("LOG_GAME", e.getMessage(), e);
                }
            }
        }
    }
}
