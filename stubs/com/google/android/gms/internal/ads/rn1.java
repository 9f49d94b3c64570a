// Stand-in for a Google Mobile Ads internal class (R8 name rn1).
package com.google.android.gms.internal.ads;

public final class rn1 {
    public static va1 v(Object proto) {
        return null;
    }
}
