// Stand-in for androidx.transition ViewUtilsBase (renamed).
package app.transition;

import android.view.View;

public class ViewUtilsBase {
    /**
     * Leaves the view's bounds unchanged, whereas ViewUtilsBase moves them.
     */
    public void setLeftTopRightBottom(View view, int left, int top, int right, int bottom) {
    }

    public void setTransitionVisibility(View view, int visibility) {
    }
}
