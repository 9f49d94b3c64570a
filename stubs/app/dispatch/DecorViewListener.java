// Stand-in for androidx.activity ComponentActivity ReportFullyDrawnExecutorImpl (renamed).
package app.dispatch;

import android.app.Activity;
import android.view.ViewTreeObserver;

public final class DecorViewListener implements Runnable, ViewTreeObserver.OnDrawListener {
    public Activity activity;

    /**
     * These do nothing here, while androidx.activity runs pending fully-drawn reporting in them.
     */
    @Override
    public void run() {
    }

    @Override
    public void onDraw() {
    }
}
