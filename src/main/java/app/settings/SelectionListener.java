/*
 * Handles item selection for three kinds of target, chosen by the index. Index 0 treats the target
 * as a SettingsFragment and stores and applies the chosen language, 1 as a PopupHolder, and any
 * other value as a DropDownPreference. The target is kept as Object and cast inside each branch,
 * so the index and the target's real type must match or the cast throws ClassCastException.
 */
package app.settings;

import android.content.SharedPreferences;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import androidx.preference.DropDownPreference;

import java.util.Objects;

import widget.DropDownPopup;
import widget.PopupHolder;
import language.LanguageItem;
import locale.LocaleHelper;

public final class SelectionListener implements AdapterView.OnItemSelectedListener {
    public final int index;
    public final Object target;
    public SelectionListener(Object target, int index) {
        this.index = index;
        this.target = target;
    }

    @Override
    public final void onItemSelected(AdapterView<?> adapterView, View view, int pos, long id) {
        switch (this.index) {
            case 0:
                SettingsFragment fragment = (SettingsFragment) this.target;
                // pos indexes the fragment's languages list, whose order matches the spinner
                // adapter built from it.
                LanguageItem selectedItem = (LanguageItem) fragment.languages.get(pos);
                SharedPreferences prefs = fragment.getContext().getSharedPreferences("settings", Context.MODE_PRIVATE);
                String current = prefs.getString("app_lang", null);
                // Spinner also reports its initial selection. This check stops that from rewriting
                // the preference: with "de" stored, the spinner starts at index 4, whose code is
                // "de", so nothing happens. Picking "fr" stores "fr" and applies it.
                if (!Objects.equals(selectedItem.code, current)) {
                    String code = selectedItem.code;
                    // A null code removes the key rather than storing null, so a later getString
                    // with a null default again matches the first list entry.
                    if (code == null) {
                        // System Default
                        fragment.getContext().getSharedPreferences("settings", Context.MODE_PRIVATE).edit().remove("app_lang").apply();
                        LocaleHelper.applyLanguage(null);
                    } else {
                        // Specific Language
                        fragment.getContext().getSharedPreferences("settings", Context.MODE_PRIVATE).edit().putString("app_lang", code).apply();
                        LocaleHelper.applyLanguage(code);
                    }
                }
                return;
            case 1:
                // A position of -1 (AdapterView.INVALID_POSITION) means no item, so the popup is
                // left unchanged.
                if (pos != -1) {
                    DropDownPopup popup = ((PopupHolder) this.target).popup;
                    if (popup != null) {
                        popup.setListSelectionHidden(false);
                    }
                }
                return;
            default:
                DropDownPreference host = (DropDownPreference) this.target;
                // Negative positions are skipped so the array index stays in range, and the value
                // is passed to y only when it differs from r0.
                if (pos >= 0) {
                    String value = host.q0[pos].toString();
                    if (!value.equals(host.r0)) {
                        host.y(value);
                    }
                }
        }
    }

    @Override
    public final void onNothingSelected(AdapterView<?> adapterView) {
        // Nothing to do when the selection is cleared
    }
}
