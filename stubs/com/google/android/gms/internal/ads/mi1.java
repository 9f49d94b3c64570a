// Stand-in for a Google Mobile Ads internal class (R8 name mi1).
package com.google.android.gms.internal.ads;

public class mi1 {
    public static sn1 z() {
        return null;
    }

    public void A(String typeUrl) {
    }

    public void B(int id) {
    }

    public void C(int status) {
    }

    public void D(int prefixType) {
    }
}
