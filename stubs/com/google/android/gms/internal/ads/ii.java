// Stand-in for a Google Mobile Ads internal class (R8 name ii).
package com.google.android.gms.internal.ads;

public class ii {
    public static int b;
}
