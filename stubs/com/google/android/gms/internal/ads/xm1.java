// Stand-in for a Google Mobile Ads internal class (R8 name xm1).
package com.google.android.gms.internal.ads;

public class xm1 {
    public Object b() {
        return null;
    }
}
