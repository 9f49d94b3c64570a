/*
 * Moves the game tutorial to the next step on the right board tap, then always redraws the current
 * step.
 */
package listener;

import app.game.GameHelpFragment;
import app.listeners.GameViewListener;

/**
 * Board taps of the game tutorial (kind 8): steps 0, 2 and 4 go on only at their target cell,
 * (4,4), (7,4) and (7,1); every tap shows the current step again.
 */
public final class GameViewCallback implements GameViewListener {
    public final GameHelpFragment fragment;

    /**
     * kind is not stored.
     */
    public GameViewCallback(GameHelpFragment fragment, int kind) {
        this.fragment = fragment;
    }

    @Override
    public void onCellClick(int x, int y) {
        GameHelpFragment f = fragment;
        // Only steps 0, 2 and 4 react to taps. Any other step, or a tap elsewhere, keeps the step
        // unchanged: step 2 with a tap at (4,4) stays 2.
        if (f.helpStep == 0 && x == 4 && y == 4) {
            f.helpStep = 1;
        } else if (f.helpStep == 2 && x == 7 && y == 4) {
            f.helpStep = 3;
        } else if (f.helpStep == 4 && x == 7 && y == 1) {
            f.helpStep = 5;
        }
        f.refreshHelpStep();
    }
}
