// Stand-in for androidx.activity SystemBarStyle's detectDarkMode lambda (renamed).
package app.dispatch;

import android.content.res.Configuration;
import android.content.res.Resources;

public final class DarkModeCheck {
    public final int kind;

    public DarkModeCheck(int kind) {
        this.kind = kind;
    }

    /**
     * Ignores kind and always reads the night bit of uiMode, whereas SystemBarStyle.light and
     * SystemBarStyle.dark report a fixed false or true.
     */
    public boolean isDark(Resources resources) {
        return (resources.getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK)
                == Configuration.UI_MODE_NIGHT_YES;
    }
}
