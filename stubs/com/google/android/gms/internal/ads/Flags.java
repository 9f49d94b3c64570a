// Stand-in for the Google Mobile Ads flag registry.
package com.google.android.gms.internal.ads;

import android.content.Context;

public final class Flags {
    public static final Object Lc = new Object();
    public static final Object fd = new Object();

    public static void initialize(Context context) {
    }
}
