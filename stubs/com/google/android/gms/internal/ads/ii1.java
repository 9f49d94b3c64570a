// Stand-in for a Google Mobile Ads internal class (R8 name ii1).
package com.google.android.gms.internal.ads;

public class ii1 {
    public static sn1 B() {
        return null;
    }

    public int A() {
        return 0;
    }

    public void C(ci1 keyData) {
    }

    public void D(int id) {
    }

    public int E() {
        return 0;
    }

    public int F() {
        return 0;
    }

    public void G(int status) {
    }

    public void H(int prefixType) {
    }

    public ci1 z() {
        return null;
    }
}
