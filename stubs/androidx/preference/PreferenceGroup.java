// Stand-in for androidx.preference PreferenceGroup.
package androidx.preference;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class PreferenceGroup extends Preference {
    public final List<Preference> children = new ArrayList<>();

    public PreferenceGroup(Context context) {
        super(context);
    }

    /**
     * Unlike AndroidX, this only appends: it does no ordering, duplicate check or attaching to the
     * manager.
     */
    public void addPreference(Preference preference) {
        children.add(preference);
    }

    public void m() {
    }

    public Preference x(CharSequence key) {
        if (TextUtils.equals(this.key, key)) return this;
        for (Preference child : children) {
            if (TextUtils.equals(child.key, key)) return child;
            if (child instanceof PreferenceGroup) {
                Preference found = ((PreferenceGroup) child).x(key);
                if (found != null) return found;
            }
        }
        return null;
    }
}
