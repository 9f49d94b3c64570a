/*
 * Static facade that forwards view changes to an implementation picked once at class load:
 * ViewUtilsApi29 on SDK 29 or newer, otherwise ViewUtilsBase.
 */
package app.transition;

import android.graphics.Rect;
import android.os.Build;
import android.view.View;

abstract public class ViewUtils {

    public static ViewUtilsBase impl;

    public static final ViewProperty translationAlphaProperty;

    public ViewUtils() {
        super();
    }

    public static void setLeftTopRightBottom(View view, int left, int top, int right, int bottom) {
        // impl is assigned in the static initializer, which runs before any static method, so the
        // calls here find it set.
        impl.setLeftTopRightBottom(view, left, top, right, bottom);
    }

    public static void setTransitionVisibility(View view, int visibility) {
        impl.setTransitionVisibility(view, visibility);
    }

    static {
        if (Build.VERSION.SDK_INT >= 29) {
            impl = new ViewUtilsApi29();
        } else {
            impl = new ViewUtilsBase();
        }

        translationAlphaProperty = new ViewProperty(5, Float.class, "translationAlpha");
        new ViewProperty(6, Rect.class, "clipBounds");
    }
}
