package app.game;

import android.view.View;

import app.dispatch.RunnableTask;
import com.dravera.sudoku.MainActivity;
import com.dravera.sudoku.TheAppl;

/**
 * Click listener for menu buttons of {@link GameFragment}.
 *
 * <p>Both modes first reset the game layout. Mode 0 then runs a task through
 * {@link MainActivity#runAfterAd(Runnable)}, any other mode navigates with -1.</p>
 *
 * @see GameFragment
 */
public final class MenuClickListener implements View.OnClickListener
{
    public final GameFragment target;

    public final int mode;

    public MenuClickListener(GameFragment target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        switch (mode) {
            case 0:
                // Reset the layout, then hand the task to the activity's ad handling.
                GameFragment fragment = target;
                // The reset happens even when the fragment has no activity.
                fragment.resetGameLayout();
                MainActivity activity = fragment.activity;
                if (activity != null) {
                    TheAppl myApp=(TheAppl) activity.getApplication();
                    // The task gets the activity and its application object and is handed to
                    // runAfterAd rather than run here.
                    activity.runAfterAd( new RunnableTask(19, activity, myApp));
                }

                break;
            default:
                // Reset the layout, then navigate away.
                fragment = target;
                fragment.resetGameLayout();
                MainActivity alert = fragment.activity;
                if (alert != null) {
                    // With no activity only the layout reset takes effect.
                    alert.navigateTo(-1);
                }
                break;
        }
    }
}
