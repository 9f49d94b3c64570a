/*
 * One object serves four unrelated callbacks, and kind together with the target's type decides
 * which one applies. Only run tests kind. The other methods cast target directly, so calling one
 * on an object of the wrong kind throws ClassCastException.
 */
package app.dispatch;

import android.view.View;
import android.view.WindowInsets;

import androidx.preference.Preference;

import app.listeners.SettingsFragment;
import app.main.MainFragment;
import app.ui.ToastUtil;

import com.dravera.sudoku.R;
import com.dravera.sudoku.SettingsActivity;

import listeners.SettingsListener;

/**
 * Small callbacks chosen by kind: 0 the back dispatcher's fallback (runs the dispatcher's own
 * back action), 2 the main screen's import result (opens the imported game), 19 the main view's
 * window insets (padding for the system bars), 20 the settings' privacy-policy link.
 */
public final class ImportListener implements Runnable, View.OnApplyWindowInsetsListener, SettingsListener {
    public final Object target;
    public final int kind;

    public ImportListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 0) {
            Runnable fallback = ((OnBackPressedDispatcher) target).fallbackOnBackPressed;
            // Without a fallback, this back press has no effect.
            if (fallback != null) fallback.run();
        }
    }

    public void onGameImported(int gameId) {
        MainFragment main = (MainFragment) target;
        // The import result is dropped when the main screen is not attached to an activity.
        if (main.mainActivity != null) {
            main.mainActivity.openScreen(1, "GAME_OPEN", gameId, 0, true);
        }
    }

    @Override
    public WindowInsets onApplyWindowInsets(View view, WindowInsets insets) {
        // Each edge is padded by its system bar inset, so content is not drawn under the bars.
        view.setPadding(insets.getSystemWindowInsetLeft(), insets.getSystemWindowInsetTop(),
                insets.getSystemWindowInsetRight(), insets.getSystemWindowInsetBottom());
        // The insets are returned unchanged rather than consumed.
        return insets;
    }

    @Override
    public void onPreferenceSelected(Preference preference) {
        SettingsActivity activity = ((SettingsFragment) target).activity;
        // Nothing opens when the settings fragment has no activity.
        if (activity != null) {
            ToastUtil.openUrl(activity, activity.getString(R.string.pref_confidentiality_url));
        }
    }
}
