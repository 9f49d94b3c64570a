// Stand-in for the Firebase heartbeat storage (renamed).
package app.state;

import android.content.Context;

public class AppStorage {
    public AppStorage(Context context, String appId) {
    }
}
