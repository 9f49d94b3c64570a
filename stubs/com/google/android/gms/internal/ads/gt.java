// Stand-in for a Google Mobile Ads internal class (R8 name gt).
package com.google.android.gms.internal.ads;

public final class gt {
    public static cb1 H;
    public static al0 I;

    public static Object C(int value) {
        return null;
    }

    public static int G(xa1 value) {
        return 0;
    }

    public static int m(wa1 value) {
        return 0;
    }

    public static Object u(Object value) {
        return null;
    }
}
