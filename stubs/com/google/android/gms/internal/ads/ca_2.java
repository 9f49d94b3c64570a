// Stand-in for a Google Mobile Ads internal class (R8 name ca_2).
package com.google.android.gms.internal.ads;

public interface ca_2 {
    void c(jq0 a, r2_2 b, ia_2 c);

    void k(mm0 data);
}
