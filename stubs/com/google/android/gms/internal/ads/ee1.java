// Stand-in for a Google Mobile Ads internal class (R8 name ee1).
package com.google.android.gms.internal.ads;

public class ee1 extends y31 {
    public q8_2 K;

    public ee1(q8_2 serialization) {
    }
}
