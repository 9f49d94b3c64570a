package app.game;

import android.view.View;

import com.dravera.sudoku.GameView;

/**
 * Self-rescheduling {@link Runnable} for {@link GameFragment}.
 *
 * <ul>
 *   <li><b>Mode 0</b> — updates the time text and re-posts itself every 1000 ms
 *       while the fragment is added and the start time is set.</li>
 *   <li><b>Any other mode</b> — advances the board's animation and re-posts itself
 *       every 50 ms until the animation ends.</li>
 * </ul>
 *
 * @see GameFragment
 */
public final class TickRunnable implements Runnable
{
    public final GameFragment game;

    public final int mode;

    public TickRunnable(GameFragment game, int mode) {
        this.mode = mode;
        this.game = game;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0: {
                // Update the time text once per second while the fragment is added
                // and the start time is set.
                GameFragment fragment = game;
                // Not re-posting ends the one-second loop; it has to be posted again to restart.
                if (!fragment.isAdded() || fragment.startTime == null) {
                    return;
                }
                fragment.updateTimeText(true);
                fragment.uiHandler.postDelayed(this, 1000);
                return;
            }
            default:
                // Advance the animation by one step.
                GameFragment fragment = game;
                if (!fragment.isAdded() || !fragment.timerRunning) {
                    return;
                }
                GameView view = fragment.gameView;
                // Incremented before the checks, so each tick tests the new position.
                view.multMovePos++;

                // Animation options 0–2.
                if (view.getMultOption()>=0 && view.getMultOption()<=2) {
                    // When the move position reaches the stop position, restart it
                    // and lower the stop position.
                    if (view.getMultMovePos()==view.getMultStopPos()) {
                        // Each pass is one tick shorter: from move -1 and stop 2 the passes take
                        // 3, 2 and 1 ticks, ending the animation after 6 ticks, 300 ms.
                        view.setMultMovePos(-1);
                        view.multStopPos--;
                    }
                    // The stop position ran out: end the animation.
                    if (view.getMultStopPos()<0) {
                        view.setMultOption(-1);
                        fragment.timerRunning=false;
                        fragment.refreshBoard();
                        return;
                    }
                } else if (view.getMultOption() > 2 && view.getMultMovePos()>=view.getMultStopPos()) {
                    // Options above 2 run a single pass that ends once the move position reaches
                    // the stop position.
                    view.setMultOption(-1);
                    fragment.timerRunning=false;
                    fragment.refreshBoard();
                    return;
                }

                // An option below 0 matches neither branch and keeps ticking until timerRunning is
                // cleared.
                View board=fragment.gameView;
                if (board!=null) board.invalidate();
                // Uses timerHandler, not the uiHandler of the clock loop.
                fragment.timerHandler.postDelayed(this, 50);
                break;
        }
    }
}
