/*
 * kind picks the job, and target is cast to the fragment that job needs, so a mismatched pair
 * throws ClassCastException. The tutorial kinds re-post themselves on the fragment's root view
 * until their last step or until the fragment is detached. Every kind other than 7 and 8 takes the
 * load path.
 */
package app.ui;

import app.db.BackgroundExecutor;
import app.dispatch.RunnableTask;
import app.game.GameHelpFragment;
import app.main.MainFragment;
import app.ui.GameCreateFragment;

/**
 * App runnables: kind 7 and 8 step the creation and the game tutorial forward every 1.5 s (posted
 * only on Firebase Test Lab); kind 10 loads the main screen's current game in the background and
 * hands the result to RunnableTask 10.
 */
public final class ScreenTask implements Runnable {
    public final Object target;
    public final int kind;

    public ScreenTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 7: {
                GameCreateFragment f = (GameCreateFragment) target;
                // The check runs before the increment, so the last step shown is 4; going from
                // step 0 to step 4 takes four runs, six seconds.
                if (!f.isAdded() || f.helpStep >= 4) return;
                f.helpStep++;
                f.showHelpStep();
                f.rootView.postDelayed(this, 1500L);
                return;
            }
            case 8: {
                GameHelpFragment f = (GameHelpFragment) target;
                if (!f.isAdded() || f.helpStep >= 6) return;
                f.helpStep++;
                f.refreshHelpStep();
                f.rootView.postDelayed(this, 1500L);
                return;
            }
            default: {
                MainFragment f = (MainFragment) target;
                // Stays empty when the load succeeds; getMessage may also give null.
                String error = "";
                try {
                    f.loadCurrentGame();
                } catch (Exception e) {
                    error = e.getMessage();
                }
                BackgroundExecutor.handler.post(new RunnableTask(10, f, error));
            }
        }
    }
}
