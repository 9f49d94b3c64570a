// Stand-in for a Google Mobile Ads internal class (R8 name tn).
package com.google.android.gms.internal.ads;

import android.content.Context;

public interface tn {
    void n(boolean value, Context context, a70 a) throws t90;
}
