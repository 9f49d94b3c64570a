// Stand-in for androidx.recyclerview RecyclerView.ViewHolder internals (renamed).
package recycler;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class ItemHolder {
    public final View itemView;
    public int position = -1;
    public int flags;
    public ArrayList<Object> payloads;
    public List<Object> unmodifiedPayloads;

    public ItemHolder(View itemView) {
        this.itemView = itemView;
    }

    public boolean isInvalid() {
        return (flags & 4) != 0;
    }

    public boolean shouldIgnore() {
        return (flags & 128) != 0;
    }

    public void addFlags(int flags) {
        this.flags |= flags;
    }

    /**
     * Ignores applyToPreLayout and moves only position, whereas RecyclerView also shifts the
     * pre-layout position and marks the insets dirty.
     */
    public void offsetPosition(int offset, boolean applyToPreLayout) {
        position += offset;
    }
}
