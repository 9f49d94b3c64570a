// Stand-in for a Google Mobile Ads internal class (R8 name ya1).
package com.google.android.gms.internal.ads;

public class ya1 {
    public y31 b(q8_2 serialization) {
        return null;
    }

    public q8_2 d(y31 key) {
        return null;
    }
}
