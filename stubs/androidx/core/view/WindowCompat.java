// Stand-in for androidx.core WindowCompat.
package androidx.core.view;

import android.os.Build;
import android.view.Window;

public final class WindowCompat {
    public static void setDecorFitsSystemWindows(Window window, boolean decorFitsSystemWindows) {
        // Below API 30 this does nothing, while AndroidX sets layout flags through
        // setSystemUiVisibility.
        if (Build.VERSION.SDK_INT >= 30) {
            window.setDecorFitsSystemWindows(decorFitsSystemWindows);
        }
    }
}
