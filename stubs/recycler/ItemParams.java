// Stand-in for androidx.recyclerview RecyclerView.LayoutParams (second renamed alias).
package recycler;

import android.graphics.Rect;
import android.view.ViewGroup;

public class ItemParams extends ViewGroup.MarginLayoutParams {
    public final Rect insets = new Rect();

    public ItemParams(int width, int height) {
        super(width, height);
    }
}
