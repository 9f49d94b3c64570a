/*
 * Runs on the worker thread: it reads and deletes the newest history row of one game, then posts
 * the values it read to the main thread. Database work and screen work are split so the views are
 * touched only from the main thread. restore skips everything when the fragment is gone or nothing
 * was read.
 */
package app.actions;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import app.db.BackgroundExecutor;
import app.db.GameDatabase;
import app.game.GameFragment;
import app.listeners.CellState;

import com.dravera.sudoku.TheAppl;

/**
 * Undo on the play screen: takes the game's newest history row, writes its entry and notes back
 * to the field, deletes the row, then restores the cell on screen.
 */
public final class GameActionTask implements Runnable {
    public final GameFragment fragment;
    public final int gameId;

    public GameActionTask(GameFragment fragment, int gameId, int kind) {
        this.fragment = fragment;
        this.gameId = gameId;
    }

    @Override
    public void run() {
        // All stay null when the game has no history row, and restore treats that as nothing to
        // undo.
        Integer x = null;
        Integer y = null;
        Integer value = null;
        String notes = null;
        GameDatabase database = TheAppl.database;
        SQLiteDatabase db = database.getWritableDatabase();
        try {
            Integer id = null;
            // Sorted by ID descending with a limit of one, so if the game has rows 7, 9 and 12,
            // only row 12 is read.
            try (Cursor cursor = db.query("hist", null, "game_id = ?", new String[]{String.valueOf(gameId)},
                    null, null, "ID DESC", "1")) {
                if (cursor.moveToFirst()) {
                    id = cursor.getInt(cursor.getColumnIndexOrThrow("id"));
                    x = cursor.getInt(cursor.getColumnIndexOrThrow("x"));
                    y = cursor.getInt(cursor.getColumnIndexOrThrow("y"));
                    value = cursor.getInt(cursor.getColumnIndexOrThrow("value_user"));
                    notes = cursor.getString(cursor.getColumnIndexOrThrow("notes"));
                    if (notes == null) notes = "";
                }
            }
            if (id != null) {
                // The field is written before the row is deleted, so if the write throws, the
                // delete is skipped and the row remains.
                database.updateFieldUser(db, gameId, x, y, value, notes);
                database.deleteHistById(db, String.valueOf(id));
            }
        } catch (Exception e) {
            Log.e("LOG_GAME", "Undo failed", e);
            // Clearing x makes restore return early, even when some values were read before the
            // failure.
            x = null;
        }
        // These are final copies because the lambda below can only capture effectively final
        // locals.
        final Integer cellX = x;
        final Integer cellY = y;
        final Integer cellValue = value;
        final String cellNotes = notes;
        BackgroundExecutor.handler.post(() -> restore(cellX, cellY, cellValue, cellNotes));
    }

    private void restore(Integer x, Integer y, Integer value, String notes) {
        GameFragment f = fragment;
        if (!f.isAdded() || f.game == null || x == null) return;
        CellState cell = f.game.getCell(x, y);
        if (cell != null) {
            cell.givenValue = value;
            cell.notes = notes;
        }
        f.refreshBoard();
        f.gameView.invalidate();
    }
}
