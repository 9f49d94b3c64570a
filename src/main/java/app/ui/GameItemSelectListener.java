/*
 * Applies the candidate solution picked in a spinner to the game board, skipping the first
 * callback after construction. Later picks call applyCellValues with that grid and then flag each
 * cell that is not user-entered. Among the first five such cells, a value that differs between
 * solutions sets isCompleted and agreement sets isDirty. Each later such cell gets isDirty without
 * any comparison. The view is redrawn at the end.
 */
package app.ui;

import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

import app.listeners.CellState;

public final class GameItemSelectListener implements AdapterView.OnItemSelectedListener {
    public final GameFragment owner;
    public boolean skipNext;

    public GameItemSelectListener(GameFragment owner) {
        this.owner = owner;
        // Starts true, so the first onItemSelected call only clears it.
        this.skipNext = true;
    }

    @Override
    public final void onItemSelected(AdapterView parent, View view, int position, long id) {
        GameFragment f = owner;
        ArrayList sols = f.solutions;
        if (skipNext) {
            skipNext = false;
        } else {
            f.applyCellValues((int[][]) sols.get(position));
            int diffCount = 0;
            for (final CellState cell : f.game.cells) {
                int col = cell.cellIndex;
                int box = cell.boardIndex;
                if (!cell.isUserEntered()) {
                    int cmp = 0;
                    if (!(diffCount < 5)) {
                        cell.isDirty = true;
                    } else {
                        cmp = ((int[][]) sols.get(0))[box][col];
                        boolean differs = false;
                        // With a single solution this loop does not run, so the cell is marked
                        // dirty.
                        for (int j = 1; j < sols.size(); j++) {
                            if (((int[][]) sols.get(j))[box][col] != cmp) {
                                cell.isCompleted = true;
                                differs = true;
                                break;
                            }
                        }
                        if (!differs) {
                            cell.isDirty = true;
                        }
                    }
                    diffCount++;
                }
            }
            f.gameView.invalidate();
        }
    }

    @Override
    public final void onNothingSelected(AdapterView parent) {
    }
}
