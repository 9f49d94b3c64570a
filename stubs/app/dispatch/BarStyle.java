// Stand-in for androidx.activity SystemBarStyle (renamed).
package app.dispatch;

import android.content.res.Resources;

public final class BarStyle {
    public final int lightScrim;
    public final int darkScrim;
    public final DarkModeCheck darkModeCheck;

    public BarStyle(int lightScrim, int darkScrim, DarkModeCheck darkModeCheck) {
        this.lightScrim = lightScrim;
        this.darkScrim = darkScrim;
        this.darkModeCheck = darkModeCheck;
    }

    public int scrim(Resources resources) {
        return darkModeCheck.isDark(resources) ? darkScrim : lightScrim;
    }
}
