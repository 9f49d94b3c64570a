/*
 * Does the two background jobs of the game screen, chosen by mode, and posts a result task to
 * BackgroundExecutor.mainHandler so the fragment is updated on the main thread. Solving reads the
 * fragment's game cells and solverSteps and keeps the running solver in game.solveTask until it
 * finishes. It also writes emptyCount and reuses game.solutions for both searches. The undo job
 * reads and deletes from the hist table and hands the restored cell to HistoryRecordTask.
 */
package app.ui;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import app.db.BackgroundExecutor;
import app.db.GameDatabase;
import app.dispatch.HistoryRecordTask;
import app.model.GameRecord;
import app.listeners.CellState;
import app.solver.SudokuSolver;
import app.time.DateTimeFormatUtil;

import com.dravera.sudoku.TheAppl;
import app.solver.SolveResult;

import java.util.ArrayList;

// SOLVE_PUZZLE runs on a background thread: builds the grid, checks the minimum
// clue count, solves the grid and then the grid of user entries, and posts the
// result back to the main thread.
//
// UPDATE_CELL_AND_HIST restores the cell from the latest history row of the game,
// deletes that row and posts the restored values back to the main thread.

public final class PuzzleTask implements Runnable {

    final static int SOLVE_PUZZLE = 0;
    final static int UPDATE_CELL_AND_HIST = 1;

    public final int mode;
    public final GameFragment game;
    /**
     * Minimum number of filled cells in SOLVE_PUZZLE; in UPDATE_CELL_AND_HIST the same field holds
     * the game id.
     */
    public final int minClues;

    public PuzzleTask(GameFragment game, int minClues, int mode) {
        this.mode = mode;
        this.game = game;
        this.minClues = minClues;
    }

    @Override
    public final void run() {
        switch (mode) {
            case SOLVE_PUZZLE: {
                GameFragment game = this.game;
                int n = this.minClues;
                // count tallies the filled cells. code stays null when there is no game and is 0
                // after a failure or too few clues; otherwise it comes from the second search.
                SolveResult validationResult = new SolveResult();
                validationResult.message = "";

                SudokuSolver solver;
                try {
                    int limit = game.solverSteps;
                    solver = new SudokuSolver();
                    solver.stopped = false;
                    solver.iterationCount = 0;
                    solver.maxIterations = limit;
                } catch (Exception e) {
                    // A failure while setting up the solver is posted with VALIDATION_SKIP and
                    // returns before solveTask is set.
                    validationResult.message = e.getMessage();
                    validationResult.code = 0;
                    BackgroundExecutor.mainHandler.post(new GameRefreshTask(game, validationResult, GameRefreshTask.VALIDATION_SKIP));
                    return;
                }

                // The solver is published on the fragment while it runs and is set back to null
                // before the result is posted.
                game.solveTask = solver;

                try {
                    GameRecord gameSnapshot = game.game;
                    if (gameSnapshot == null) {
                        validationResult.code = null;
                    } else {
                        // Starts at the total number of cells and drops by one for each filled
                        // cell, so it ends as the empty count: 81 cells with 30 filled give count
                        // 30 and emptyCount 51.
                        int extraClues = gameSnapshot.cells.size();
                        int[][] grid = new int[9][9];

                        ArrayList clues = game.game.cells;
                        int count = clues.size();
                        for (int i = 0; i < count; i++) {
                            CellState cell = (CellState) clues.get(i);
                            // The grid is indexed [y][x]; positions with no cell in the list stay
                            // 0.
                            grid[cell.cellY][cell.cellX] = cell.getValue();
                            if (cell.getValue() > 0 || cell.kind > 0) {
                                ++validationResult.count;
                                --extraClues;
                            }
                        }

                        game.game.emptyCount = extraClues;
                        // With minClues 17 and 16 filled cells, the result is few_numbers with
                        // code 0 and no search runs.
                        if (validationResult.count < n) {
                            validationResult.message = "few_numbers";
                            validationResult.code = 0;
                        } else {
                            game.solutions.clear();
                            solver.loadGrid(grid);
                            ArrayList solutions = game.solutions;
                            int nSolutions = 0;
                            if (solutions != null) {
                                solutions.clear();
                                // The iteration counter and stopped flag are reset before each
                                // search, so the maxIterations limit applies to each search on its
                                // own.
                                solver.iterationCount = 0;
                                solver.stopped = false;
                                DateTimeFormatUtil.markStart();
                                solver.findSolutions(solutions);
                                nSolutions = solutions.size();
                            }
                            if (nSolutions > 0) {
                                // The first solution found is written to the fragment's cells
                                // before the second search reuses game.solutions.
                                game.applyCellValues((int[][]) game.solutions.get(0));
                                int[][] userGrid = new int[9][9];
                                ArrayList entries = game.game.cells;
                                int entryCount = entries.size();
                                for (int i = 0; i < entryCount; i++) {
                                    CellState cell = (CellState) entries.get(i);
                                    int clue = 0;
                                    // The second grid keeps only user-entered values and sets
                                    // every other cell to 0, so this search counts the solutions
                                    // of the user's entries alone.
                                    if (cell.isUserEntered()) {
                                        clue = cell.userValue;
                                    }
                                    userGrid[cell.cellY][cell.cellX] = clue;
                                }
                                solver.loadGrid(userGrid);
                                game.solutions.clear();
                                ArrayList altSolutions = game.solutions;
                                int nAlt = 0;
                                if (altSolutions != null) {
                                    altSolutions.clear();
                                    solver.iterationCount = 0;
                                    solver.stopped = false;
                                    DateTimeFormatUtil.markStart();
                                    solver.findSolutions(altSolutions);
                                    nAlt = altSolutions.size();
                                }

                                // Zero solutions from the second search are reported as 1;
                                // otherwise the count is used as is, so 3 solutions give code 3.
                                validationResult.code = nAlt <= 0 ? 1 : nAlt;
                            } else {
                                validationResult.code = 0; // number of solutions found
                            }
                        }
                    }
                } catch (Exception e) {
                    // Errors during solving are logged at debug level and reported through message
                    // with code 0; the solver reference is still cleared below.
                    Log.d("LOG_GAME", e.getMessage());
                    validationResult.message = e.getMessage();
                    validationResult.code = 0;
                }

                game.solveTask = null;
                BackgroundExecutor.mainHandler.post(new GameRefreshTask(game, validationResult, GameRefreshTask.VALIDATION_RESULT));
                return;
            }
            default: {
                // These stay null when no history row exists or reading fails, and are posted that
                // way.
                Integer x = null;
                Integer y = null;
                Integer value_user = null;
                String notes = null;
                Integer id = null;
                GameFragment gameFragment = this.game;
                int gameId = this.minClues;
                GameDatabase database = TheAppl.database;
                SQLiteDatabase db = database.getWritableDatabase();
                try {
                    String[] args;
                    args = new String[]{String.valueOf(gameId)};

                    // Fetches the newest history row of the game by ordering on ID descending with
                    // a limit of one.
                    Cursor cursor = db.query("hist", null, "game_id = ?", args, null, null, "ID DESC", String.valueOf(1));

                    if (cursor != null) {

                        try {
                            if (cursor.moveToFirst()) {
                                id = cursor.getInt(cursor.getColumnIndexOrThrow("id"));
                                x = cursor.getInt(cursor.getColumnIndexOrThrow("x"));
                                y = cursor.getInt(cursor.getColumnIndexOrThrow("y"));
                                value_user = cursor.getInt(cursor.getColumnIndexOrThrow("value_user"));
                                notes = cursor.getString(cursor.getColumnIndexOrThrow("notes"));
                            }
                        } finally {
                            // Closed in finally, so a missing column, which makes
                            // getColumnIndexOrThrow throw, does not leave the cursor open.
                            cursor.close();
                        }
                    }

                    // The cell is restored only when all four values were read; getString gives
                    // null for a NULL notes column, which skips the restore. In the editor a
                    // non-zero value is a given digit (value_true, open) and 0 an empty cell.
                    if (x != null && y != null && value_user != null && notes != null) {
                        database.updateFieldState(db, gameId, x, y, value_user, value_user != 0 ? 1 : 0, 0, notes);
                    }

                    // The row is deleted whenever its id was read, even when a null notes value
                    // skipped the restore.
                    if (id != null) {
                        database.deleteHistById(db, id + "");
                    }
                } catch (Exception e) {
                    // Values read before the failure are still posted below.
                    Log.e("LOG_GAME", e.getMessage(), e);
                }
                // Posted after any outcome of the try, with mode 1 and possibly null values.
                BackgroundExecutor.mainHandler.post(new HistoryRecordTask(gameFragment, x, y, value_user, notes, 1));
                return;
            }
        }
    }
}
