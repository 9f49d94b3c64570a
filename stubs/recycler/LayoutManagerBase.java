// Stand-in for androidx.recyclerview RecyclerView.LayoutManager (second renamed alias).
package recycler;

import android.view.View;

public class LayoutManagerBase {
    /**
     * Always 0, unlike LayoutManager, which reports the attached RecyclerView's width.
     */
    public int getWidth() {
        return 0;
    }

    public int startPadding() {
        return 0;
    }

    public int endPadding() {
        return 0;
    }

    public View childAt(int index) {
        return null;
    }
}
