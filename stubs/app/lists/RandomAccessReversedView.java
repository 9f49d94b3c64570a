// Stand-in for a kotlin random-access reversed list view (renamed).
package app.lists;

import java.util.List;
import java.util.RandomAccess;

public class RandomAccessReversedView extends ReversedView implements RandomAccess {
    public RandomAccessReversedView(List source) {
        super(source);
    }
}
