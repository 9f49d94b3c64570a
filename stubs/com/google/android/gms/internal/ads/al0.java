// Stand-in for a Google Mobile Ads internal class (R8 name al0).
package com.google.android.gms.internal.ads;

public class al0 {
    public static Object H;
    public int a;
}
