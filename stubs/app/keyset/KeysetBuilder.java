// Stand-in for the Tink KeysetHandle builder (renamed).
package app.keyset;

import com.google.android.gms.internal.ads.al0;

import java.util.ArrayList;
import java.util.HashMap;

public class KeysetBuilder {
    public HashMap<Object, Object> annotations;
    public boolean built;
    public al0 configuration;
    public ArrayList<Object> entries;

    public KeysetBuilder(int kind) {
    }
}
