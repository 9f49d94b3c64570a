// Stand-in for androidx.transition TransitionManager.MultiListener (renamed).
package app.transition;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

public class TransitionAttachListener implements View.OnAttachStateChangeListener, ViewTreeObserver.OnPreDrawListener {
    public Transition transition;
    public ViewGroup sceneRoot;

    @Override
    public void onViewAttachedToWindow(View view) {
    }

    @Override
    public void onViewDetachedFromWindow(View view) {
    }

    /**
     * Only lets the frame draw; TransitionManager's MultiListener starts the pending transition at
     * this point.
     */
    @Override
    public boolean onPreDraw() {
        return true;
    }
}
