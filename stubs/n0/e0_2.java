// Stand-in for androidx.core ViewCompat (R8 name n0.e0_2).
package n0;

import android.view.View;

public final class e0_2 {
    public static void c(View view, View.OnApplyWindowInsetsListener listener) {
        view.setOnApplyWindowInsetsListener(listener);
    }
}
