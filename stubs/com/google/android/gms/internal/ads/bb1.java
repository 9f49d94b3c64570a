// Stand-in for a Google Mobile Ads internal class (R8 name bb1).
package com.google.android.gms.internal.ads;

public class bb1 {
    public static bb1 e;

    public bb1(int kind) {
    }
}
