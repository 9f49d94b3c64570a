// Stand-in for androidx.recyclerview ChildHelper (renamed).
package widget;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class ChildViewTracker {
    public final List<View> hiddenViews = new ArrayList<>();

    /**
     * Always 0 here (and null below), while ChildHelper asks the RecyclerView.
     */
    public int getUnfilteredChildCount() {
        return 0;
    }

    public View getUnfilteredChildAt(int index) {
        return null;
    }
}
