/*
 * One listener class for two kinds of buttons. kind 2 treats target as the tutorial fragment, and
 * every other kind treats it as a theme button.
 */
package app.main;

import android.view.View;

import app.game.GameHelpFragment;
import app.main.ThemeButtonView;
import app.startup2.InitTask;
import app.util.AppUtils;

import com.dravera.sudoku.MainActivity;
import com.dravera.sudoku.TheAppl;

/**
 * App click listeners: kind 2 takes the digit taps of the game tutorial, kind 8 a theme button of
 * the main screen (stores the theme, writes the settings, restarts the activity in it).
 */
public final class TapListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public TapListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 2) {
            GameHelpFragment f = (GameHelpFragment) target;
            // Digit buttons carry their digit as a tag; untagged views and non-numeric tags are
            // ignored.
            if (view.getTag() == null) return;
            Integer digit = AppUtils.parseIntOrNull(view.getTag().toString());
            if (digit == null) return;
            // Step 1 wants 6, step 3 the highlighted 5; step 5 takes either candidate, 2 or 6.
            if (f.helpStep == 1 && digit == 6) {
                f.helpStep = 2;
            } else if (f.helpStep == 3 && digit == f.highlightValue) {
                f.helpStep = 4;
            } else if (f.helpStep == 5 && (digit == 2 || digit == 6)) {
                f.helpStep = 6;
                f.markValue = digit;
            }
            // Refreshes even when no step advanced, so a wrong digit leaves the tutorial on the
            // same step.
            f.refreshHelpStep();
            return;
        }
        // Every kind other than 2 reaches this branch.
        ThemeButtonView item = (ThemeButtonView) target;
        MainActivity activity = item.menu.mainActivity;
        // Nothing changes without an activity or a theme name, so the stored theme stays as it
        // was.
        if (activity == null || item.name == null) return;
        TheAppl.cellStyle.theme = item.name;
        // Written at once, so the restarted activity reads the new theme from the preferences.
        new InitTask(activity.getApplicationContext(), 5).run();
        // Recreating the activity applies the new theme, and it comes after the settings write.
        activity.recreate();
    }
}
