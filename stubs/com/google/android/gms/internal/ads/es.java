// Stand-in for a Google Mobile Ads internal class (R8 name es).
package com.google.android.gms.internal.ads;

public class es {
    public void J3(int code, String message) {
    }

    public void y0(Object error) {
    }

    public void zzg(int code) {
    }
}
