// Stand-in for a Google Mobile Ads internal class (R8 name bb0).
package com.google.android.gms.internal.ads;

public class bb0 {
    public static x61 M;
}
