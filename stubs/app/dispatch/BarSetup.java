// Stand-in for the androidx.activity EdgeToEdge "apply bar styles" Runnable (renamed).
package app.dispatch;

import android.app.Activity;
import android.view.View;

public final class BarSetup implements Runnable {
    public final BarController controller;
    public final BarStyle statusBarStyle;
    public final BarStyle navigationBarStyle;
    public final Activity activity;
    public final View view;
    public final int kind;

    public BarSetup(BarController controller, BarStyle statusBarStyle, BarStyle navigationBarStyle,
            Activity activity, View view, int kind) {
        this.controller = controller;
        this.statusBarStyle = statusBarStyle;
        this.navigationBarStyle = navigationBarStyle;
        this.activity = activity;
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void run() {
        controller.setUp(statusBarStyle, navigationBarStyle, activity.getWindow(), view);
    }
}
