// Stand-in for androidx.core AppOpsManagerCompat (renamed).
package app.compat;

import android.content.Context;

public final class AppOpsCompat {
    public static String getOpPackageName(Context context) {
        return null;
    }
}
