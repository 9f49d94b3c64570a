// Stand-in for a Google Mobile Ads internal class (R8 name ni1).
package com.google.android.gms.internal.ads;

public class ni1 extends vn1 {
    public static sn1 z() {
        return null;
    }

    public void A(int primaryId) {
    }

    public void B(mi1 keyInfo) {
    }
}
