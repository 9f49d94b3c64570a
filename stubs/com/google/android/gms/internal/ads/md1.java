// Stand-in for a Google Mobile Ads internal class (R8 name md1).
package com.google.android.gms.internal.ads;

public class md1 {
    public static md1 a;
    public Object b;
}
