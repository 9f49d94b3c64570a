// Stand-in for Google Mobile Ads init-thread flags; both off.
package com.google.android.gms.internal.ads;

public class InitThreadFlag {
    public static final InitThreadFlag a = new InitThreadFlag();
    public static final InitThreadFlag b = new InitThreadFlag();

    public Object get() {
        return Boolean.FALSE;
    }
}
