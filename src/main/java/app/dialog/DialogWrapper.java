/*
 * Stores the tapped coordinates as the fragment's selection and redraws the board to show it.
 */
package app.dialog;

import app.game.GameFragment;
import app.listeners.GameViewListener;

/**
 * Board taps of the play screen (kind 11): the tapped cell becomes the selection.
 */
public final class DialogWrapper implements GameViewListener {
    public final GameFragment fragment;

    public DialogWrapper(GameFragment fragment, int kind) {
        this.fragment = fragment;
    }

    @Override
    public void onCellClick(int x, int y) {
        // The fragment reads the selection as getCell(selectedRow, selectedColumn).
        fragment.selectedRow = x;
        fragment.selectedColumn = y;
        // The board state is rebuilt before invalidate, so the redraw already sees the new
        // selection.
        fragment.refreshBoard();
        fragment.gameView.invalidate();
    }
}
