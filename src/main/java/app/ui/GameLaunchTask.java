package app.ui;

import android.view.View;

import app.db.BackgroundExecutor;
import app.util.AppUtils;

import com.dravera.sudoku.R;

// GAME_INIT_MODE runs on a background thread: creates or opens the game named by the
// settings, then posts GAME_INIT_DONE to the main thread.
// GAME_INIT_DONE runs on the main thread: hides the progress bar and shows the loaded game.

public final class GameLaunchTask implements Runnable {

    /**
     * Posted by the caller to run on a background thread; loads the game named by the settings.
     */
    final static int GAME_INIT_MODE = 0;
    /**
     * Posted back to the main thread by GAME_INIT_MODE, whether or not the load worked.
     */
    final static int GAME_INIT_DONE = 1;

    public final int mode;
    public final GameFragment game;

    public GameLaunchTask(GameFragment g, int m) {
        mode = m;
        game = g;
    }

    @Override
    public final void run() {
        switch (mode) {
            case GAME_INIT_MODE: {
                GameFragment fragment = this.game;
                try {
                    String event = fragment.getSetting("endCommand");
                    String currentGameId = fragment.getSetting("currentGameID");
                    String spaceTarget = fragment.getSetting("spaceTarget");

                    // Any other endCommand, or none, loads nothing; the done step then shows the
                    // error only if fragment.game is null.
                    if (event != null && "GAME_NEW".equals(event)) {
                        fragment.createGame(AppUtils.parseIntOrNull(spaceTarget));
                    } else if (event != null && "GAME_OPEN".equals(event)) {
                        fragment.openGame(AppUtils.parseIntOrNull(currentGameId));
                    }
                } catch (Exception e) {
                    // Failures are only logged so the done step below is still posted and the
                    // progress bar is always hidden.
                    e.printStackTrace();
                }

                BackgroundExecutor.mainHandler.post(new GameLaunchTask(fragment, GameLaunchTask.GAME_INIT_DONE));
                return;
            }
            default: {
                GameFragment fragment = this.game;
                // When fragment.getContext() is null nothing is shown and initialized keeps its old
                // value.
                if (fragment.getContext() == null) {
                    return;
                } else {
                    fragment.progressBar.setVisibility(View.GONE);
                    if (fragment.game != null) {
                        fragment.gameView.setCurrentGameRegion(fragment.game);
                        fragment.solve();
                        fragment.gameView.invalidate();
                        fragment.updateBoardView();
                    } else {
                        fragment.errorMessageText.setVisibility(View.VISIBLE);
                        fragment.errorMessageText.setText(R.string.error_game_deleted);
                        fragment.gameView.invalidate();
                        fragment.updateBoardView();
                    }
                    // Set in both branches, only after the board has been updated.
                    fragment.initialized = true;
                    return;
                }
            }
        }
    }
}
