// Stand-in for a Google Mobile Ads internal class (R8 name c61).
package com.google.android.gms.internal.ads;

public final class c61 {
    public static Object m(x61 list) {
        return null;
    }
}
