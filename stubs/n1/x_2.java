// Stand-in for androidx.preference PreferenceManager.getDefaultSharedPreferencesName (R8 name n1.x_2).
package n1;

import android.content.Context;

import prefs.PrefsUtil;

public final class x_2 {
    public static String a(Context context) {
        return PrefsUtil.prefsName(context);
    }
}
