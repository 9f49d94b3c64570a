// Stand-in for a Google Mobile Ads internal class (R8 name sy).
package com.google.android.gms.internal.ads;

public final class sy {
    public static boolean j(String value) {
        return false;
    }
}
