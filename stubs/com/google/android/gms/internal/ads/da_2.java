// Stand-in for a Google Mobile Ads internal class (R8 name da_2).
package com.google.android.gms.internal.ads;

public class da_2 {
    public da_2(u_2 reader) {
    }
}
