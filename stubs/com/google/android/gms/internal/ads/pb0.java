// Stand-in for a Google Mobile Ads internal class (R8 name pb0).
package com.google.android.gms.internal.ads;

import java.util.Map;
import org.json.JSONObject;

public class pb0 extends th {
    public Map zzi() {
        return null;
    }

    public JSONObject zzn() {
        return null;
    }

    public JSONObject zzo() {
        return null;
    }
}
