// Stand-in for androidx.preference PreferenceGroupAdapter (renamed).
package prefs;

import android.os.Handler;
import android.os.Looper;

public final class PreferenceListAdapter {
    public final BasePreferenceFragment fragment;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final RefreshRunnable refreshRunnable = new RefreshRunnable(this);

    public PreferenceListAdapter(BasePreferenceFragment fragment) {
        this.fragment = fragment;
    }
}
