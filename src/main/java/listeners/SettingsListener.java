/*
 * Single-method callback that receives the preference that was clicked.
 */
package listeners;

import androidx.preference.Preference;

/**
 * Click listener of a preference item.
 */
public interface SettingsListener {
    void onPreferenceSelected(Preference preference);
}
