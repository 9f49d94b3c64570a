/*
 * Handles every button on the game screen, with the action number fixed at construction choosing
 * the branch onClick runs against the owning GameFragment. Most branches change the game's cells
 * or view state and then call updateBoardView and/or invalidate gameView to redraw. Two branches
 * hand persistence to BackgroundExecutor as a PuzzleTask or a CellSaveTask built from copied
 * values. One writes a new game into the database and opens it, and several only navigate through
 * mainActivity. The branches that edit cells first check that game is non-null.
 */
package app.ui;

import android.content.pm.PackageInfo;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.util.Log;
import android.view.View;

import com.dravera.sudoku.TheAppl;

import app.db.BackgroundExecutor;
import app.db.GameDatabase;
import app.listeners.CellState;
import app.res.LocalizedResources;
import app.util.AppUtils;
import app.time.DateTimeFormatUtil;
import app.widget.ToggleStyles;
import java.util.Objects;

public final class GameClickListener implements View.OnClickListener {
    /**
     * Selects the onClick branch. Any value without its own case falls to the default branch,
     * which shuffles the board.
     */
    public final int action;
    public final GameFragment owner;

    public GameClickListener(GameFragment owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0: {
                final GameFragment f = owner;
                f.highlightCompleted = !f.highlightCompleted;
                f.updateBoardView();
                return;
            }
            case 1: {
                final GameFragment f = owner;
                f.showNotes = !f.showNotes;
                f.updateBoardView();
                return;
            }
            case 2: {
                final GameFragment f = owner;
                if (view != null && view.getTag() != null) {

                    // The digit comes from the button's tag, so a tag of "7" enters or toggles the
                    // digit 7.
                    int number = AppUtils.parseIntOrNull(view.getTag().toString());
                    Log.d("LOG_GAME", "Click " + number);

                    // Input is ignored with no game, no selected row or column, or once the game
                    // has ended.
                    if (f.game == null || f.selectedRow == null || f.selectedCol == null
                            || f.game.dateEnd != null) {
                        return;
                    }

                    f.resetButtonStyles();
                    CellState cell = f.game.getCell(f.selectedRow, f.selectedCol);
                    if (cell == null) {
                        return;
                    }

                    // This copy is taken before any change, so saveMove receives both the old and
                    // the new state of the cell.
                    CellState before = new CellState(cell);

                    // In notes mode the digit's note is flipped: set to 1 when absent and 0 when
                    // present. Pressing 4 twice therefore adds and then removes note 4, and the
                    // board is redrawn here.
                    if (f.showNotes) {
                        boolean hasNote = cell.hasNote(number);
                        cell.setNote(number, !hasNote ? 1 : 0);
                        f.saveMove(before, cell);
                        f.updateBoardView();
                        f.gameView.invalidate();
                    } else {
                        // In value mode the digit becomes the cell's value, kind 1 marks it as
                        // entered, and its notes are cleared. After the move is recorded,
                        // startSolve(10) is called instead of redrawing directly.
                        cell.userValue = number;
                        cell.kind = 1;
                        cell.notes = "";
                        f.saveMove(before, cell);
                        f.startSolve(10);
                    }
                }
                return;
            }
            case 3: {
                final GameFragment f = owner;
                if (f.game != null) {
                    Integer space = AppUtils.parseIntOrNull(f.spaceTargetEdit.getText().toString());
                    // Space must lie in 1..80. Unparseable or out-of-range input skips the
                    // masking, but solve and the redraw below still run.
                    if (space != null && space >= 1 && space <= 80) {
                        // The solved grid: every cell's solution value, indexed [row][column].
                        int[][] mask = new int[9][9];
                        for (CellState cell : f.game.cells) mask[cell.boardIndex][cell.cellIndex] = cell.userValue;
                        try {
                            // removeCellsAndSolve works on mask, with space and 10000 as limits.
                            // An exception is only printed, and the loop below then reads mask as
                            // it stands.
                            AppUtils.removeCellsAndSolve(mask, space, 10000);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        for (int r = 0; r < f.game.rows.intValue(); r++) {
                            for (int c = 0; c < f.game.columns.intValue(); c++) {
                                CellState cell = f.game.getCell(r, c);
                                if (cell != null && cell.userValue != 0) {
                                    // The mask is indexed column first; a cell with a solved value
                                    // becomes kind 0 where the mask holds 0 and kind 1 otherwise.
                                    cell.kind = mask[c][r] == 0 ? 0 : 1;
                                }
                            }
                        }
                    }
                }
                // These run even when game is null or the input was rejected.
                f.solve();
                f.updateBoardView();
                f.gameView.invalidate();
                return;
            }
            case 4: {
                final GameFragment f = owner;
                // The insert loop uses boardRows for both bounds, while the counting loop uses the
                // game's rows and columns.
                final int boxCount = f.boardRows;
                if (f.game != null) {
                    // Counts the cells for which isUserEntered() returns false, and that count is
                    // stored with the new game.
                    int userCells = 0;
                    for (int r = 0; r < f.game.rows.intValue(); r++) {
                        for (int c = 0; c < f.game.columns.intValue(); c++) {
                            CellState cell = f.game.getCell(r, c);
                            if (!cell.isUserEntered()) userCells++;
                        }
                    }

                    GameDatabase db = TheAppl.database;
                    SQLiteDatabase writeDb = db.getWritableDatabase();
                    try {
                        // The new game row gets 0, the count and the current time. A negative id
                        // is turned into an exception, so it reaches showError below.
                        int gameId = (int) db.insertGame(writeDb, 0, userCells,
                                DateTimeFormatUtil.format(DateTimeFormatUtil.now()));
                        if (gameId < 0) {
                            throw new Exception("Error create game!");
                        }
                        // Writes one field row per non-null cell, carrying its userValue and kind.
                        for (int r = 0; r < boxCount; r++) {
                            for (int c = 0; c < boxCount; c++) {
                                CellState cell = f.game.getCell(r, c);
                                if (cell != null) {
                                    db.insertField(writeDb, gameId, r, c,
                                            cell.userValue, cell.kind);
                                }
                            }
                        }
                        // Without mainActivity the error path is taken after the field rows are
                        // written; nothing here removes them.
                        if (f.mainActivity == null) {
                            throw new Exception("Error open game!");
                        }
                        TheAppl appCtx = (TheAppl) f.requireContext().getApplicationContext();
                        Objects.requireNonNull(appCtx);
                        // openMode is set to 1 before screen 1 is opened with the "GAME_OPEN" tag
                        // and the new game id.
                        TheAppl.session.openMode = 1;
                        f.mainActivity.openScreen(1, "GAME_OPEN", gameId, 0, false);
                    } catch (Exception ex) {
                        f.logDebug(ex.getMessage());
                        ex.printStackTrace();
                        f.showError(ex.getMessage());
                    }
                }
                return;
            }
            case 5: {
                final GameFragment f = owner;
                if (f.mainActivity != null) {
                    f.mainActivity.navigateTo(-1);
                }
                return;
            }
            case 6: {
                final GameFragment f = owner;
                // The progress bar is shown whether or not mainActivity exists to open screen 4.
                f.progressBar.setVisibility(View.VISIBLE);
                if (f.mainActivity != null) {
                    f.mainActivity.openScreen(4, null, null, null, true);
                }
                return;
            }
            case 7: {
                final GameFragment f = owner;
                // Toggles between the board and the help page: a visible board means help is
                // shown, otherwise the board is restored and the button is unstyled.
                if (f.gameView.getVisibility() == View.VISIBLE) {
                    ToggleStyles.apply(f.helpButton, true);
                    // The template is a raw resource looked up by the name prefix "help_create_".
                    String template = AppUtils.readRawResource(f.getContext(),
                            LocalizedResources.findId(f.requireContext(), "help_create_"));
                    PackageInfo pkgInfo = null;
                    try {
                        pkgInfo = f.getActivity().getPackageManager()
                                .getPackageInfo(f.getActivity().getPackageName(), 0);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The template receives a single argument built as "%s (%d) API:%d" from
                    // versionName, versionCode and the device SDK level.
                    String loaded = String.format(template,
                            String.format("%s (%d) API:%d",
                                    pkgInfo.versionName, pkgInfo.versionCode,
                                    Build.VERSION.SDK_INT));
                    f.helpWebView.loadDataWithBaseURL("", loaded, "text/html", "utf-8", "");
                    f.gameView.setVisibility(View.GONE);
                    f.helpWebView.setVisibility(View.VISIBLE);
                } else {
                    f.gameView.setVisibility(View.VISIBLE);
                    f.helpWebView.setVisibility(View.GONE);
                    ToggleStyles.apply(f.helpButton, false);
                }
                return;
            }
            case 8: {
                final GameFragment f = owner;
                if (f.mainActivity != null) {
                    f.mainActivity.navigateTo(3);
                }
                return;
            }
            // Clears only the space-mode highlight; cells are left untouched.
            case 9: {
                final GameFragment f = owner;
                if (f.game != null) {
                    f.game.highlightCells = false;
                }
                f.updateBoardView();
                f.gameView.invalidate();
                return;
            }
            case 10: {
                owner.shuffleBoard();
                return;
            }
            case 11: {
                final GameFragment f = owner;
                // Raises the solver's step budget and solves again: ×30 while no solutions exist,
                // ×3 otherwise. For example, 10000 steps become 300000 with no solutions and 30000
                // with some, and a further ×30 from 300000 is capped at 3000000. Because of the
                // cap, the next multiplication (at most 90000000) stays within int range.
                int count = f.solutions.size();
                int steps = f.solverSteps;
                if (count == 0) {
                    steps *= 30;
                } else {
                    steps *= 3;
                }
                f.solverSteps = steps;
                if (f.solverSteps > 3000000) {
                    f.solverSteps = 3000000;
                }
                f.solve();
                return;
            }
            // undoCount is raised before the task is queued; the id is copied so the task does not
            // read it from the game.
            case 12: {
                final GameFragment f = owner;
                if (f.game != null) {
                    f.game.undoCount++;
                    final int gId = f.game.gameId;
                    BackgroundExecutor.execute(new PuzzleTask(f, gId, PuzzleTask.UPDATE_CELL_AND_HIST));
                }
                return;
            }
            case 13: {
                final GameFragment f = owner;
                if (f.game != null) {
                    // Resets every cell's value, kind and flags, but leaves notes untouched. The
                    // game is then saved and solved, and the selection is dropped before the
                    // redraw.
                    for (int r = 0; r < f.game.rows.intValue(); r++) {
                        for (int c = 0; c < f.game.columns.intValue(); c++) {
                            CellState cell = f.game.getCell(r, c);
                            cell.userValue = 0;
                            cell.kind = 0;
                            cell.isFixed = false;
                            cell.isError = false;
                            cell.isSelected = false;
                            cell.isHinted = false;
                        }
                    }
                    f.saveGame();
                    f.solve();
                    f.selectedRow = null;
                    f.selectedCol = null;
                    f.updateBoardView();
                    f.gameView.invalidate();
                }
                return;
            }
            case 14: {
                final GameFragment f = owner;
                if (f.game != null && f.selectedRow != null && f.selectedCol != null) {
                    CellState cell = f.game.getCell(f.selectedRow, f.selectedCol);
                    if (cell != null) {
                        // Snapshot of the cell before it is cleared. prevRow holds cellIndex and
                        // prevCol holds boardIndex, and both are passed on in that order.
                        int prevRow = cell.cellIndex;
                        int prevCol = cell.boardIndex;
                        int prevUserVal = cell.userValue;
                        int prevKind = cell.kind;
                        int prevGivenVal = cell.givenValue;
                        String prevNotes = cell.notes;
                        cell.userValue = 0;
                        cell.kind = 0;
                        // undoCount is raised and solve runs before the save is queued.
                        f.game.undoCount++;
                        f.solve();
                        // game and its id are checked again after solve, and the save is queued
                        // only when both are non-null.
                        if (f.game != null && f.game.id != null) {
                            final int gId = f.game.gameId;
                            final int cIdx = cell.cellIndex;
                            final int bIdx = cell.boardIndex;
                            final int nVal = cell.userValue;
                            final int cKind = cell.kind;
                            final int oVal = cell.givenValue;
                            final String cMask = cell.notes != null ? cell.notes : "";
                            final int pRow = prevRow;
                            final int pCol = prevCol;
                            // The previous value is userValue for a kind-1 cell and givenValue
                            // otherwise: a kind-1 cell holding 7 records 7, while a kind-0 cell
                            // records its givenValue. Null notes are stored as "".
                            final int pVal = (prevKind == 1) ? prevUserVal : prevGivenVal;
                            final String pMask = prevNotes != null ? prevNotes : "";
                            // Every value is copied into a final local, so the task gets the
                            // numbers as they stood at this point.
                            BackgroundExecutor.execute(new CellSaveTask(gId, cIdx, bIdx,
                                    nVal, cKind, oVal, cMask,
                                    pRow, pCol, pVal, pMask));
                        }
                    }
                    // The redraw happens even when no cell was found at the selection.
                    f.updateBoardView();
                    f.gameView.invalidate();
                }
                return;
            }
            case 15: {
                owner.shuffleBoard();
                return;
            }
            default: {
                final GameFragment f = owner;
                // The selection is cleared, the game is saved and styles and highlights are reset
                // before the shuffle, so the save holds the layout from before the shuffle.
                if (f.game != null) {
                    f.selectedRow = null;
                    f.selectedCol = null;
                    f.saveGame();
                    f.resetButtonStyles();
                    f.clearHighlights();

                    int[][] matrix = new int[9][9];
                    int[][] orig = new int[9][9];

                    // Negative values mark cells of kind 0
                    for (final CellState cell : f.game.cells) {
                        int val = cell.userValue;
                        if (cell.kind == 0) val = -val;
                        matrix[cell.boardIndex][cell.cellIndex] = val;
                        // orig keeps the unshuffled signed grid for the comparison after the
                        // shuffle.
                        orig[cell.boardIndex][cell.cellIndex] = val;
                    }

                    // The result is read back from matrix below, so the shuffle has to rearrange
                    // matrix itself.
                    AppUtils.shuffleBoard(matrix, 1);

                    for (int r = 0; r < f.game.rows.intValue(); r++) {
                        for (int c = 0; c < f.game.columns.intValue(); c++) {
                            CellState cell = f.game.getCell(r, c);
                            int tmp = matrix[c][r];
                            // The sign decides the kind and abs restores the value: -5 gives kind
                            // 0 with value 5, 5 gives kind 1, and 0 gives kind 0 with value 0.
                            if (tmp <= 0) cell.kind = 0;
                            else cell.kind = 1;
                            cell.userValue = Math.abs(tmp);
                            // A cell whose signed value changed at its position is flagged as an
                            // error; this loop only sets these flags and never clears them.
                            if (matrix[c][r] != orig[c][r]) {
                                cell.isError = true;
                            }
                        }
                    }
                    // Only a redraw follows; the shuffled board is not saved here.
                    f.gameView.invalidate();
                }
            }
        }
    }
}
