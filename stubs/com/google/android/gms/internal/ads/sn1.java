// Stand-in for a Google Mobile Ads internal class (R8 name sn1).
package com.google.android.gms.internal.ads;

public class sn1 {
    public Object b;

    public void b() {
    }

    public Object c() {
        return null;
    }
}
