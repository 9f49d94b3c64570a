// Stand-in for androidx.preference SeekBarPreference.
package androidx.preference;

import android.content.Context;
import android.widget.TextView;

public final class SeekBarPreference extends Preference {
    public int j0;
    public int k0;
    public boolean n0;
    public TextView p0;
    public boolean s0;

    public SeekBarPreference(Context context) {
        super(context);
    }

    public void x(int value, boolean notifyChanged) {
        j0 = value;
    }
}
