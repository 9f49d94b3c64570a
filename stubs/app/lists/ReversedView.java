// Stand-in for kotlin ReversedListReadOnly (renamed).
package app.lists;

import java.util.AbstractList;
import java.util.List;

public class ReversedView extends AbstractList<Object> {
    public List source;

    /**
     * Drops source, so the field stays null and the list is always empty; ReversedListReadOnly
     * keeps its source and reads it back to front.
     */
    public ReversedView(List source) {
    }

    @Override
    public Object get(int index) {
        return null;
    }

    @Override
    public int size() {
        return 0;
    }
}
