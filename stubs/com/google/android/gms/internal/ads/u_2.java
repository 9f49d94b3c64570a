// Stand-in for a Google Mobile Ads internal class (R8 name u_2).
package com.google.android.gms.internal.ads;

public class u_2 {
    public u_2(fa_2 reader, int pid) {
    }
}
