// Stand-in for a Google Mobile Ads internal class (R8 name y31).
package com.google.android.gms.internal.ads;

public class y31 {
    public Integer u() {
        return null;
    }
}
