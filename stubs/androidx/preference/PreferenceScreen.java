// Stand-in for androidx.preference PreferenceScreen.
package androidx.preference;

import android.content.Context;

public final class PreferenceScreen extends PreferenceGroup {
    public PreferenceScreen(Context context) {
        super(context);
    }

    public void j(PreferenceManager prefsUtil) {
        attach(this, prefsUtil);
    }

    private static void attach(Preference preference, PreferenceManager prefsUtil) {
        preference.b = prefsUtil;
        if (preference instanceof PreferenceGroup) {
            for (Preference child : ((PreferenceGroup) preference).children) attach(child, prefsUtil);
        }
    }
}
