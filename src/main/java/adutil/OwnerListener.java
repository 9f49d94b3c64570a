/*
 * Opens a web page when its preference is tapped. The target is cast to SettingsFragment, and the
 * URL comes from a string resource.
 */
package adutil;

import androidx.preference.Preference;

import app.listeners.SettingsFragment;

import com.dravera.sudoku.R;

import app.ui.ToastUtil;

import listeners.SettingsListener;

/**
 * Click listener of the "prefsProgrammer" preference: opens the developer's web page.
 */
public final class OwnerListener implements SettingsListener {

    public final Object target;

    public OwnerListener(final Object target) {
        this.target = target;
    }

    @Override
    public void onPreferenceSelected(final Preference preference) {
        // Any other target type throws ClassCastException, and requireContext throws if the
        // fragment is detached.
        final SettingsFragment fragment = (SettingsFragment) target;
        ToastUtil.openUrl(fragment.requireContext(), fragment.getString(R.string.pref_programmer_web_page));
    }
}
