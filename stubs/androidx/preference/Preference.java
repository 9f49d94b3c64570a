// Stand-in for androidx.preference Preference.
package androidx.preference;

import android.content.Context;

import listeners.SettingsListener;
import prefs.PreferenceAction;
import prefs.PreferenceListAdapter;

public class Preference {
    public final Context context;
    public String key;
    public CharSequence D;
    public CharSequence summary;
    public Object e;
    public boolean S = true;
    public PreferenceListAdapter c0;
    public PreferenceManager b;

    public Preference(Context context) {
        this.context = context;
    }

    public void u(CharSequence summary) {
        this.summary = summary;
        if (c0 != null) {
            c0.handler.removeCallbacks(c0.refreshRunnable);
            c0.handler.post(c0.refreshRunnable);
        }
    }

    /**
     * Unlike AndroidX, this skips the enabled and selectable checks before dispatching the click.
     */
    public void performClick() {
        if (e instanceof PreferenceAction) {
            ((PreferenceAction) e).showColorDialog(this);
        } else if (e instanceof SettingsListener) {
            ((SettingsListener) e).onPreferenceSelected(this);
        }
    }
}
