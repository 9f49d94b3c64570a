// Stand-in for androidx.preference Preference.OnPreferenceClickListener (renamed, colour-preference shape).
package prefs;

import androidx.preference.Preference;

public interface PreferenceAction {
    void showColorDialog(Preference preference);
}
