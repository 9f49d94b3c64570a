// Stand-in for a Google Mobile Ads internal class (R8 name gf1).
package com.google.android.gms.internal.ads;

public class gf1 {
    public gf1(byte[] bytes) {
    }
}
