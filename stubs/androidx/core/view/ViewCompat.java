// Stand-in for androidx.core ViewCompat.
package androidx.core.view;

import android.view.View;

public final class ViewCompat {
    /**
     * Takes the platform listener type, while AndroidX takes its own listener over
     * WindowInsetsCompat.
     */
    public static void setOnApplyWindowInsetsListener(View view, View.OnApplyWindowInsetsListener listener) {
        view.setOnApplyWindowInsetsListener(listener);
    }
}
