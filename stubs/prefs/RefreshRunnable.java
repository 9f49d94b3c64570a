// Stand-in for androidx.preference PreferenceGroupAdapter's sync Runnable (renamed).
package prefs;

public final class RefreshRunnable implements Runnable {
    public final PreferenceListAdapter adapter;

    public RefreshRunnable(PreferenceListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void run() {
        adapter.fragment.bindPreferences();
    }
}
