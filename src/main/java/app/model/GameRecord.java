/*
 * Holds one game's metadata together with its cells. Size and mode values are stored under several
 * field names with equal values. Cells are appended without sorting and are searched by a linear
 * scan. The loaded flag marks a record whose cells have been filled in, and getModeString turns
 * the target empty-cell count into a level label.
 */
package app.model;

import android.content.Context;

import java.util.ArrayList;
import java.util.Date;

import app.listeners.CellState;

import com.dravera.sudoku.R;

/**
 * One row of the game table with its board cells. mode is regim_game: 0 a played puzzle, 1 a
 * creation draft. dateEnd stays null while the game is unfinished.
 */
public final class GameRecord {
    public final Integer id;
    /**
     * gameId is 0 when id is null.
     */
    public final int gameId;
    public final Integer rows;
    public final Integer cols;
    public final Integer columns;
    public final int width;
    public final int height;
    public final int spaceTarget;
    public final int spaceCount;
    public final Date dateStart;
    public final int mode;
    public final Integer regim;
    public final Integer variant;
    public final int gameMode;

    /**
     * The finish data and counters can change after construction, while the size and mode fields
     * are fixed.
     */
    public Date dateEnd;
    public int timeSec;
    public int trueCount;
    public int errorCount;
    public int hintCount;
    public int undoCount;
    public int emptyCount;
    public boolean highlightCells;
    public boolean selected;
    public boolean loaded;

    public final ArrayList<CellState> cells = new ArrayList<>();

    public GameRecord(Integer id, int rows, int cols, int spaceTarget, Date dateStart, int mode) {
        // Starts an unfinished game with no end date and all counters at 0.
        this(id, rows, cols, spaceTarget, dateStart, null, 0, 0, 0, 0, 0, mode);
    }

    public GameRecord(Integer id, int rows, int cols, int spaceTarget, Date dateStart, Date dateEnd,
                      int timeSec, int trueCount, int errorCount, int hintCount, int undoCount, int mode) {
        this.id = id;
        this.gameId = id == null ? 0 : id;
        // rows and cols are also copied into height, width and columns, so a 9 by 9 board sets all
        // five to 9.
        this.rows = rows;
        this.cols = cols;
        this.columns = cols;
        this.width = cols;
        this.height = rows;
        this.spaceTarget = spaceTarget;
        // spaceCount always equals spaceTarget.
        this.spaceCount = spaceTarget;
        this.dateStart = dateStart;
        this.dateEnd = dateEnd;
        this.timeSec = timeSec;
        this.trueCount = trueCount;
        this.errorCount = errorCount;
        this.hintCount = hintCount;
        this.undoCount = undoCount;
        this.mode = mode;
        // mode is also copied into regim, variant and gameMode.
        this.regim = mode;
        this.variant = mode;
        this.gameMode = mode;
    }

    public void addCell(CellState cell) {
        // Duplicate positions are not checked; getCell returns the first cell added at a position.
        cells.add(cell);
    }

    /**
     * The cell at column x, row y, or null when the board has none there.
     */
    public CellState getCell(int x, int y) {
        // A linear scan where cellIndex is the column and boardIndex the row, so a 9 by 9 board
        // takes up to 81 checks per lookup.
        for (CellState cell : cells) {
            if (cell.cellIndex == x && cell.boardIndex == y) {
                return cell;
            }
        }
        return null;
    }

    public CellState cellAt(int x, int y) {
        return getCell(x, y);
    }

    public CellState findCell(int x, int y) {
        return getCell(x, y);
    }

    /**
     * How many cells show digit d.
     */
    public int countValue(int d) {
        int count = 0;
        for (CellState cell : cells) {
            // Counts the value each cell shows, including 0 when d is 0.
            if (cell.getValue() == d) {
                count++;
            }
        }
        return count;
    }

    /**
     * The shown values indexed [row][column].
     */
    public int[][] toBoardArray() {
        // Positions with no cell stay 0.
        int[][] board = new int[height][width];
        for (CellState cell : cells) {
            // Cells outside width or height are skipped rather than throwing.
            if (cell.boardIndex < height && cell.cellIndex < width) {
                board[cell.boardIndex][cell.cellIndex] = cell.getValue();
            }
        }
        return board;
    }

    public int[][] getBoard() {
        return toBoardArray();
    }

    public String getStatusText(Context ctx) {
        // emptyCount is not set by the constructors, so this shows 0 until it is assigned.
        return ctx.getString(R.string.space_target_small) + ": " + emptyCount;
    }

    /**
     * The history label: my puzzles for a draft, else the level band of the empty-cell count.
     */
    public String getModeString(Context ctx) {
        if (mode == 1) {
            return ctx.getString(R.string.menu_create_my);
        }
        // For example, 35 is easy, 50 is medium and 60 is hard.
        if (spaceTarget <= 39) {
            return ctx.getString(R.string.space_target_easy);
        }
        if (spaceTarget >= 48 && spaceTarget < 58) {
            return ctx.getString(R.string.space_target_medium);
        }
        if (spaceTarget >= 58) {
            return ctx.getString(R.string.space_target_hard);
        }
        // Targets from 40 to 47 fit no band, so they show the plain count; for example, 44 shows
        // the small label with 44.
        return ctx.getString(R.string.space_target_small) + ": " + spaceTarget;
    }
}
