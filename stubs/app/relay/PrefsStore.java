// Stand-in for the Google Sign-In preferences store (renamed).
package app.relay;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.concurrent.locks.Lock;

public class PrefsStore {
    public Lock lock;
    public SharedPreferences prefs;

    /**
     * Returns null, whereas the Sign-In storage always hands back its shared instance.
     */
    public static PrefsStore open(Context context) {
        return null;
    }

    public static String key(String prefix, String name) {
        return null;
    }

    public String getString(String key) {
        return null;
    }

    public void load() {
    }
}
