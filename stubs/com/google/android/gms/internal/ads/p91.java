// Stand-in for a Google Mobile Ads internal class (R8 name p91).
package com.google.android.gms.internal.ads;

public interface p91 {
    void g(Throwable t);

    void zzb_2(Object value);
}
