// Stand-in for a Google Mobile Ads internal class (R8 name rz).
package com.google.android.gms.internal.ads;

public class rz extends ui1 {
    public rz(gf1 source, int length, ui1 inner) {
    }
}
