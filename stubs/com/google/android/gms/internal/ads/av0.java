// Stand-in for a Google Mobile Ads internal class (R8 name av0).
package com.google.android.gms.internal.ads;

public class av0 {
    public void zze() {
    }

    public String zzg() {
        return null;
    }
}
