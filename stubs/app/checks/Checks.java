// Stand-in for Play services Preconditions (renamed).
package app.checks;

import android.content.Context;

public class Checks {
    public static void checkMainThread(String message) {
    }

    public static void checkNotNull(Context context, String message) {
    }
}
