// Stand-in for a Google Mobile Ads internal class (R8 name cf1).
package com.google.android.gms.internal.ads;

public class cf1 {
    public static int a;
}
