// Stand-in for a Google Mobile Ads message building helper (R8 name lo0).
package com.google.android.gms.internal.ads;

public final class lo0 {
    public static Object p(StringBuilder builder, String a, int b, String c, int d) {
        return null;
    }
}
