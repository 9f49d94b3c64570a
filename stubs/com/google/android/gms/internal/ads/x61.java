// Stand-in for a Google Mobile Ads internal class (R8 name x61).
package com.google.android.gms.internal.ads;

public class x61 {
    public int d;

    public Object get(int index) {
        return null;
    }
}
