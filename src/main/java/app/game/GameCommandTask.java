package app.game;

import androidx.fragment.app.Fragment;

import app.db.BackgroundExecutor;
import app.dispatch.RunnableTask;
import app.ui.ToastUtil;
import app.util.AppUtils;

import com.dravera.sudoku.R;

/**
 * Runnable working on a {@link GameFragment}.
 *
 * <p>Mode 0 tells the user that no ad is available. Any other mode carries out the
 * stored end command ("GAME_NEW" or "GAME_OPEN") and posts the result, an empty
 * string or the error message, to the main handler.</p>
 *
 * @see GameFragment
 */
public final class GameCommandTask implements Runnable
{
    public final GameFragment target;

    public final int mode;

    public GameCommandTask(GameFragment target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0:
                // Tell the user that no ad is available.
                Fragment fragment = target;
                // The toast is shown only when getContext() returns non-null.
                if (fragment.getContext() != null) {
                    ToastUtil.show(
                            fragment.getContext(),
                            fragment.getString(R.string.hint_ad_unavailable)
                    );
                }
                break;

            default: {
                // Carry out the stored end command, then report the result on the main handler.
                GameFragment game = target;
                String errorMessage;
                try {

                    String endCommand = game.getSetting("endCommand");
                    String currentGameID = game.getSetting("currentGameID");
                    String spaceTarget = game.getSetting("spaceTarget");

                    // Any other end command, including none, changes nothing and still reports
                    // success.
                    if (endCommand != null && "GAME_NEW".equals(endCommand)) {
                        // Start a new game from the stored target value.
                        int difficulty = AppUtils.parseIntOrNull(spaceTarget);
                        game.createGame(difficulty);
                    }
                    else if (endCommand != null && "GAME_OPEN".equals(endCommand)) {
                        // Open the stored game.
                        int gameId = AppUtils.parseIntOrNull(currentGameID);
                        game.loadGame(gameId);
                    }
                    // An empty string marks success and is reached only when the chosen command
                    // returned without throwing.
                    errorMessage="";
                } catch(Exception ex){
                    // Any exception from reading the settings, parsing or the command becomes the
                    // reported message instead of escaping run().
                    ex.printStackTrace();
                    errorMessage=ex.getMessage();
                }
                // Posted in both outcomes, so the result task runs once per run.
                BackgroundExecutor.handler.post( new RunnableTask(5, game, errorMessage));
                break;
            }
        }
    }
}
