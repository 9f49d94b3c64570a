// Stand-in for androidx.recyclerview LinearLayoutManager.
package androidx.recyclerview.widget;

/**
 * Takes only an orientation and extends no LayoutManager, unlike AndroidX.
 */
public class LinearLayoutManager {
    public final int orientation;

    public LinearLayoutManager(int orientation) {
        this.orientation = orientation;
    }
}
