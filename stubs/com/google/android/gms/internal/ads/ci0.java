// Stand-in for a Google Mobile Ads internal class (R8 name ci0).
package com.google.android.gms.internal.ads;

public interface ci0 {
    Object zza();

    void zza_2();
}
