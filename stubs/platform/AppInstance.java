// Stand-in for FirebaseApp as used by the token refresher (renamed).
package platform;

import android.content.Context;

public class AppInstance {
    public Context context;
    public String name;

    public void ensureValid() {
    }
}
