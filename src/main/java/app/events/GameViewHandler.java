/*
 * Reacts to editor board taps. What happens depends on which radio button is checked, and both
 * branches end by rebuilding and redrawing the board.
 */
package app.events;

import app.listeners.CellState;
import app.listeners.GameViewListener;
import app.ui.GameFragment;

/**
 * Board taps of the puzzle editor (kind 7). In filling mode the tapped cell becomes the selection;
 * in space mode a tap turns a solved cell from given to empty or back, and the puzzle is checked
 * again.
 */
public final class GameViewHandler implements GameViewListener {
    public final GameFragment fragment;

    public GameViewHandler(GameFragment fragment, int kind) {
        this.fragment = fragment;
    }

    @Override
    public void onCellClick(int x, int y) {
        GameFragment f = fragment;
        if (f.game == null) return;
        if (f.spaceRadio.isChecked()) {
            CellState cell = f.game.getCell(x, y);
            // Empty cells (user value 0) cannot be toggled, because there is no digit to give.
            if (cell == null || cell.userValue == 0) return;
            // A copy taken before the change, so saveMove receives both the old and the new state.
            CellState before = new CellState(cell);
            // Kind 1 becomes 0, and any other kind becomes 1; for example, 0 gives 1.
            cell.kind = cell.kind == 1 ? 0 : 1;
            f.saveMove(before, cell);
            // Toggling changes which digits are given, so the puzzle is solved again from scratch.
            f.startSolve(0);
        } else {
            // The fragment reads the selection as getCell(selectedRow, selectedCol).
            f.selectedRow = x;
            f.selectedCol = y;
        }
        f.updateBoardView();
        f.gameView.invalidate();
    }
}
