// Stand-in for androidx.preference PreferenceManager.getDefaultSharedPreferencesName (renamed).
package app.prefs;

import android.content.Context;

public final class PrefsUtil {
    public static String getPrefsName(Context context) {
        return prefs.PrefsUtil.prefsName(context);
    }
}
