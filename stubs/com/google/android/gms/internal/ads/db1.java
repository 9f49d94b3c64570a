// Stand-in for a Google Mobile Ads internal class (R8 name db1).
package com.google.android.gms.internal.ads;

public class db1 {
    public static int a;
}
