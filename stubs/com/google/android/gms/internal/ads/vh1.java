// Stand-in for a Google Mobile Ads internal class (R8 name vh1).
package com.google.android.gms.internal.ads;

public interface vh1 {
    ui1 zza_4();

    up0 zzb();
}
