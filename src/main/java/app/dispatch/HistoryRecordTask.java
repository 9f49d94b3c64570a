/*
 * Runs on the main thread with values read beforehand. A detached fragment, a missing game or any
 * missing value makes it do nothing.
 */
package app.dispatch;

import app.listeners.CellState;
import app.ui.GameFragment;

/**
 * Main-thread end of an editor undo: puts the restored history values back into the cell (a
 * non-zero value is a given digit, 0 an empty cell) and checks the board again. Null coordinates
 * mean there was nothing to undo.
 */
public final class HistoryRecordTask implements Runnable {
    public final GameFragment fragment;
    public final Integer x;
    public final Integer y;
    public final Integer value;
    public final String notes;

    public HistoryRecordTask(GameFragment fragment, Integer x, Integer y, Integer value, String notes, int kind) {
        this.fragment = fragment;
        this.x = x;
        this.y = y;
        this.value = value;
        this.notes = notes;
    }

    @Override
    public void run() {
        GameFragment f = fragment;
        // getContext returns null once the fragment has left its activity, so no views are touched
        // then.
        if (f.getContext() == null || f.game == null || x == null || y == null || value == null) return;
        CellState cell = f.game.getCell(x, y);
        // Coordinates with no matching cell on the board leave everything unchanged.
        if (cell == null) return;
        cell.userValue = value;
        // For example, a value of 5 gives kind 1 and a value of 0 gives kind 0.
        cell.kind = value != 0 ? 1 : 0;
        cell.notes = notes != null ? notes : "";
        // The check runs before the view is rebuilt, so the redraw reflects the restored cell.
        f.solve();
        f.updateBoardView();
        f.gameView.invalidate();
    }
}
