// Stand-in for a Google Mobile Ads internal class (R8 name af1).
package com.google.android.gms.internal.ads;

public final class af1 {
    public static byte[] a(int length) {
        return null;
    }
}
