// Stand-in for a Google Mobile Ads internal class (R8 name pk0).
package com.google.android.gms.internal.ads;

public class pk0 {
    public Object a;

    public pk0(byte[] data, int limit) {
    }

    public void d(int position) {
    }

    public void f(int bits) {
    }

    public int h(int bits) {
        return 0;
    }
}
