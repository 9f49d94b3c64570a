// Stand-in for a Google Mobile Ads internal class (R8 name xx).
package com.google.android.gms.internal.ads;

public class xx {
    public void d(kb value) {
    }
}
