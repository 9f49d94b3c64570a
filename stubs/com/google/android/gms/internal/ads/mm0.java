// Stand-in for a Google Mobile Ads internal class (R8 name mm0).
package com.google.android.gms.internal.ads;

public class mm0 {
    public int B() {
        return 0;
    }

    public void G(int bytes) {
    }

    public void H(Object target, int offset, int length) {
    }

    public int K() {
        return 0;
    }
}
