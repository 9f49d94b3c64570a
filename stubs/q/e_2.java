// Stand-in for androidx.collection ArrayMap (R8 name q.e_2).
package q;

import java.util.HashMap;

public class e_2 extends HashMap<Object, Object> {
    public e_2(int capacity) {
        super(capacity);
    }
}
