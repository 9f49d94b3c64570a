// Stand-in for a Google Mobile Ads internal class (R8 name qa1).
package com.google.android.gms.internal.ads;

public class qa1 {
    public static qa1 c;
    public static Object d;
    public static Object e;
}
