// Stand-in for a Google Mobile Ads internal class (R8 name uu1).
package com.google.android.gms.internal.ads;

public class uu1 {
    public void l(tu1 a, jy1 b) {
    }
}
