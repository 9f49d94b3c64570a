// Stand-in for a Google Mobile Ads internal class (R8 name ci1).
package com.google.android.gms.internal.ads;

public class ci1 {
    public static sn1 B() {
        return null;
    }

    public void D(String typeUrl) {
    }

    public void E(gn1 value) {
    }

    public void G(int materialType) {
    }

    public String z() {
        return null;
    }

    public gn1 A() {
        return null;
    }

    public int F() {
        return 0;
    }
}
