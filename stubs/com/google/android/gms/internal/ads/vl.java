// Stand-in for the Google Mobile Ads flag registry (R8 name vl).
package com.google.android.gms.internal.ads;

import android.content.Context;

public final class vl {
    public static final Object Lc = new Object();
    public static final Object fd = new Object();

    public static void a(Context context) {
    }
}
