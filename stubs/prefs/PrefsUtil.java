// Stand-in for androidx.preference PreferenceManager (renamed).
package prefs;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceScreen;

public final class PrefsUtil {
    public final Context context;
    public boolean noCommit;
    public SharedPreferences.Editor editor;
    public PreferenceScreen preferenceScreen;
    private SharedPreferences sharedPreferences;

    public PrefsUtil(Context context) {
        this.context = context;
    }

    public static String prefsName(Context context) {
        return context.getPackageName() + "_preferences";
    }

    public SharedPreferences getSharedPreferences() {
        if (sharedPreferences == null) {
            sharedPreferences = context.getSharedPreferences(prefsName(context), Context.MODE_PRIVATE);
        }
        return sharedPreferences;
    }
}
