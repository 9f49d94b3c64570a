// Stand-in for a Google Mobile Ads internal class (R8 name zr0).
package com.google.android.gms.internal.ads;

public class zr0 {
    public void a(wr0 result) {
    }
}
