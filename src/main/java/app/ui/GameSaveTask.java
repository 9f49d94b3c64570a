/*
 * Runs with a snapshot of the game's header values and its cell array, all taken in the
 * constructor. run passes the game id to updateGame as a string and to updateFieldState as an int.
 * rows and cols bound the walk over the grid, so cells must be at least that large in both
 * dimensions.
 */
package app.ui;

import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import app.db.GameDatabase;
import app.listeners.CellState;

import com.dravera.sudoku.TheAppl;

// Writes the game header and then every non-null cell of the grid to the database.
// Stops at the first failure.

public final class GameSaveTask implements Runnable {

    public final int gameId;
    public final String label;
    public final int difficulty;
    public final int moves;
    public final int hintCount;
    public final int timeSpent;
    public final int flags;
    public final int score;
    public final int rows;
    public final int columns;
    public final CellState[][] cells;

    public GameSaveTask(int gameId, String label, int difficulty, int moves, int hintCount, int timeSpent,
                 int flags, int score, int rows, int cols, CellState[][] cells) {
        this.gameId = gameId;
        this.label = label;
        this.difficulty = difficulty;
        this.moves = moves;
        this.hintCount = hintCount;
        this.timeSpent = timeSpent;
        this.flags = flags;
        this.score = score;
        this.rows = rows;
        this.columns = cols;
        this.cells = cells;
    }

    @Override
    public final void run() {
        int gameId = this.gameId;
        String label = this.label;
        int difficulty = this.difficulty;
        int moves = this.moves;
        int hintCount = this.hintCount;
        int timeSpent = this.timeSpent;
        int flags = this.flags;
        int score = this.score;
        int rows = this.rows;
        int cols = this.columns;
        CellState[][] cells = this.cells;
        GameDatabase db = TheAppl.database;
        SQLiteDatabase database = db.getWritableDatabase();
        int row = 0;

        try {
            db.updateGame(database, String.valueOf(gameId), label, difficulty, moves, hintCount, timeSpent, flags, score);
            // A failing header update jumps to the outer catch, so no cell is written.
            while (row < rows) {
                for (int col = 0; col < cols; col++) {
                    try {
                        CellState cell = cells[row][col];
                        if (cell != null) {
                            // Each cell's own cellX and cellY are stored, not the loop indices, so
                            // a cell's array position only sets the order of writes; its
                            // userValue, kind, givenValue and notes fill the remaining arguments.
                            db.updateFieldState(database, gameId, cell.cellX, cell.cellY, cell.userValue, cell.kind, cell.givenValue, cell.notes);
                        }
                    } catch (Exception e) {
                        // Any failing cell, including an index past the array's bounds, is logged
                        // and ends the run, so the cells after it are not written.
                        Log.e("LOG_GAME", e.getMessage(), e);
                        return;
                    }
                }
                row++;
            }
        } catch (Exception e) {
            Log.e("LOG_GAME", e.getMessage(), e);
        }
    }
}
