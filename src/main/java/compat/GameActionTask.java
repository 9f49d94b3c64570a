/*
 * Posted Runnable that opens the given game's screen. It is skipped when, by the time it runs, the
 * activity is finishing or destroyed.
 */
package compat;

import com.dravera.sudoku.MainActivity;

/**
 * Opens the game just created from text shared to the app.
 */
public final class GameActionTask implements Runnable {
    public final MainActivity activity;
    public final int gameId;

    /**
     * kind is accepted but not stored.
     */
    public GameActionTask(MainActivity activity, int gameId, int kind) {
        this.activity = activity;
        this.gameId = gameId;
    }

    @Override
    public void run() {
        if (activity.isFinishing() || activity.isDestroyed()) return;
        activity.openScreen(1, "GAME_OPEN", gameId, 0, true);
    }
}
