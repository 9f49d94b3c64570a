// Stand-in for androidx.activity EdgeToEdgeImpl (renamed).
package app.dispatch;

import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class BarController {
    /**
     * Unlike androidx.activity, every API-level subclass shares this one body, which never sets
     * light-bar icons or contrast enforcement.
     */
    public void setUp(BarStyle statusBarStyle, BarStyle navigationBarStyle, Window window, View view) {
        if (Build.VERSION.SDK_INT >= 30) {
            window.setDecorFitsSystemWindows(false);
        }
        window.setStatusBarColor(statusBarStyle.scrim(view.getResources()));
        window.setNavigationBarColor(navigationBarStyle.scrim(view.getResources()));
    }

    public void adjustCutoutMode(Window window) {
        if (Build.VERSION.SDK_INT >= 28) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.layoutInDisplayCutoutMode = Build.VERSION.SDK_INT >= 30
                    ? WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS
                    : WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            window.setAttributes(params);
        }
    }
}
