// Stand-in for androidx.recyclerview RecyclerView.LayoutManager (renamed).
package recycler;

import android.view.View;

public class LayoutController {
    public int height;

    /**
     * Padding is always 0 and getChildAt always null here, while LayoutManager reads them from the
     * attached RecyclerView.
     */
    public int getPaddingTop() {
        return 0;
    }

    public int getPaddingBottom() {
        return 0;
    }

    public View getChildAt(int index) {
        return null;
    }

    public void onItemsAdded(int positionStart, int itemCount) {
    }

    public void onItemsRemoved(int positionStart, int itemCount) {
    }

    public void onItemsUpdated(int positionStart, int itemCount) {
    }

    public void onItemsMoved(int from, int to) {
    }
}
