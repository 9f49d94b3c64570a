// Stand-in for a Google Mobile Ads internal class (R8 name ei1).
package com.google.android.gms.internal.ads;

public class ei1 extends xm1 {
    public static sn1 C() {
        return null;
    }

    public void E(String typeUrl) {
    }

    public void F(gn1 value) {
    }

    public void H(int prefixType) {
    }
}
