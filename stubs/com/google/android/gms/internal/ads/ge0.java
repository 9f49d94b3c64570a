// Stand-in for a Google Mobile Ads internal class (R8 name ge0).
package com.google.android.gms.internal.ads;

import android.view.MotionEvent;
import org.json.JSONObject;

public interface ge0 {
    JSONObject zzc();

    JSONObject zzd();

    void m(MotionEvent event);
}
