/*
 * Applies edge-to-edge system bar styling to every activity that extends it, before the AppCompat
 * setup in onCreate runs. The constructor registers a saved-state provider under
 * "androidx:appcompat" and adds a context-ready listener. onCreate picks a BarController for the
 * device's API level and caches it in EdgeToEdgeDefaults.impl. It wraps the controller and two bar
 * styles in a BarSetup and makes sure the decor view holds a hidden marker view tagged with a
 * controller. It then runs the setup and adjusts the window's cutout mode before calling
 * super.onCreate.
 */
package app.listeners;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import app.dispatch.BarController;
import app.dispatch.BarControllerApi26;
import app.dispatch.BarControllerApi28;
import app.dispatch.BarControllerApi29;
import app.dispatch.BarControllerApi30;
import app.dispatch.BarControllerApi35;
import app.dispatch.BarControllerLegacy;
import app.dispatch.BarSetup;
import app.dispatch.BarSetupView;
import app.dispatch.BarStyle;
import app.dispatch.DarkModeCheck;
import app.dispatch.EdgeToEdgeDefaults;
import androidx.appcompat.app.AppCompatActivity;
import app.startup2.ContextReadyListener;

import state.ActivityStateProvider;

public abstract class BaseBillingActivity extends AppCompatActivity {
    public BaseBillingActivity() {
        savedStateController.registry.registerProvider("androidx:appcompat", new ActivityStateProvider(this));
        addContextListener(new ContextReadyListener(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Отрисовка от края до края: стили системных панелей
        int index = 0;
        DarkModeCheck statusCheck = new DarkModeCheck(0);
        BarStyle statusBarStyle = new BarStyle(0, 0, statusCheck);
        // The status bar style passes 0 for both colors, while the navigation bar style takes the
        // shared light and dark scrim values.
        int lightScrim = EdgeToEdgeDefaults.lightScrim;
        int darkScrim = EdgeToEdgeDefaults.darkScrim;
        DarkModeCheck navigationCheck = new DarkModeCheck(0);
        BarStyle navigationBarStyle = new BarStyle(lightScrim, darkScrim, navigationCheck);
        View decorView = getWindow().getDecorView();
        // The controller is built once and kept in a static field, so later activities reuse it.
        // For example, on API 31 the first onCreate builds BarControllerApi30, and every later
        // onCreate skips this branch.
        BarController controller = EdgeToEdgeDefaults.impl;
        if (controller == null) {
            int sdk = Build.VERSION.SDK_INT;
            if (sdk >= 35) {
                controller = new BarControllerApi35();
            } else if (sdk >= 30) {
                controller = new BarControllerApi30();
            } else if (sdk >= 29) {
                controller = new BarControllerApi29();
            } else if (sdk >= 28) {
                controller = new BarControllerApi28();
            } else if (sdk >= 26) {
                controller = new BarControllerApi26();
            } else {
                controller = new BarControllerLegacy();
            }
            EdgeToEdgeDefaults.impl = controller;
        }
        BarSetup setup = new BarSetup(controller, statusBarStyle, navigationBarStyle, this, decorView, 0);
        ViewGroup group = (ViewGroup) decorView;
        // Служебный view добавляется один раз: ищем уже добавленный по тегу
        while (true) {
            // Reaching the end of the children without a tagged view means none was added yet, so
            // a hidden, non-drawing BarSetupView tagged with the controller is appended. A child
            // already tagged with a BarController stops the scan, so another onCreate on the same
            // window adds no second marker.
            if (index >= group.getChildCount()) {
                Context context = group.getContext();
                View view = new BarSetupView(setup, context);
                view.setTag(controller);
                view.setVisibility(View.GONE);
                view.setWillNotDraw(true);
                group.addView(view);
                break;
            }
            View child = group.getChildAt(index);
            index++;
            if (child == null) {
                throw new IndexOutOfBoundsException();
            }
            if (child.getTag() instanceof BarController) {
                break;
            }
        }
        // The setup and cutout adjustment run before super.onCreate, so the window is styled
        // before the AppCompat base class does its own creation work.
        setup.run();
        Window window = getWindow();
        controller.adjustCutoutMode(window);
        super.onCreate(savedInstanceState);
    }
}
