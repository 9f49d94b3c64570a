// Stand-in for Google Mobile Ads init-thread flags (R8 name xm); both off.
package com.google.android.gms.internal.ads;

public class xm {
    public static final xm a = new xm();
    public static final xm b = new xm();

    public Object o() {
        return Boolean.FALSE;
    }
}
