/*
 * Wraps each position, value and kind in a new CellState and appends it to the given board.
 */
package app.game;

import app.listeners.CellState;
import app.model.GameRecord;

/**
 * Builds the boards of the tutorials one cell at a time.
 */
public final class TutorialCells {
    private TutorialCells() {
    }

    public static void add(int x, int y, int value, int kind, GameRecord board) {
        board.addCell(new CellState(x, y, value, kind));
    }
}
