// Stand-in for a kotlin fixed-size list (renamed).
package app.lists;

import java.util.List;

public class FixedList {
    /**
     * Returns null, unlike Kotlin's reversed(), which always returns a list.
     */
    public List reversed() {
        return null;
    }
}
