// Stand-in for a Google Mobile Ads internal class (R8 name he1).
package com.google.android.gms.internal.ads;

public class he1 {
    public static he1 b;

    public y31 b(va1 parameters, Integer idRequirement) {
        return null;
    }
}
