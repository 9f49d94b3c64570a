// Stand-in for androidx.recyclerview ViewBoundsCheck.Callback (renamed; two decompiled shapes).
package recycler;

import android.view.View;

/**
 * Every method defaults to 0 or null, whereas the library's callback methods are abstract, so an
 * implementer that leaves one out reports empty bounds.
 */
public interface BoundsCallback {
    default View getChildAt(int index) {
        return null;
    }

    default int getParentStart() {
        return 0;
    }

    default int getParentEnd() {
        return 0;
    }

    default int getChildStart(View view) {
        return 0;
    }

    default int getChildEnd(View view) {
        return 0;
    }

    default int getDecoratedStart(View view) {
        return 0;
    }

    default int getDecoratedEnd(View view) {
        return 0;
    }

    default int getRemainingSpace() {
        return 0;
    }

    default View getChildView(int index) {
        return null;
    }

    default int getItemCount() {
        return 0;
    }
}
