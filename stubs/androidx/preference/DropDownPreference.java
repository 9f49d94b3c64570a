// Stand-in for androidx.preference DropDownPreference.
package androidx.preference;

import android.content.Context;

public final class DropDownPreference extends Preference {
    public CharSequence[] q0;
    public String r0;

    public DropDownPreference(Context context) {
        super(context);
    }

    public void y(String value) {
        r0 = value;
    }
}
