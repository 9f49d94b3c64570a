// Stand-in for a Google Mobile Ads internal class (R8 name d91).
package com.google.android.gms.internal.ads;

import com.google.common.util.concurrent.ListenableFuture;

public interface d91 {
    ListenableFuture<?> zza_3();
}
