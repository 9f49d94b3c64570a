// Stand-in for a Google Mobile Ads internal class (R8 name bk1).
package com.google.android.gms.internal.ads;

public class bk1 {
    public bk1(ck1 publicKey, mn0 privateValue) {
    }
}
