// Stand-in for androidx.core WindowCompat (R8 name sa.b_2).
package sa;

import android.os.Build;
import android.view.Window;

public final class b_2 {
    public static void w(Window window, boolean decorFitsSystemWindows) {
        if (Build.VERSION.SDK_INT >= 30) {
            window.setDecorFitsSystemWindows(decorFitsSystemWindows);
        }
    }
}
