// Stand-in for a Google Mobile Ads internal class (R8 name va1).
package com.google.android.gms.internal.ads;

public class va1 {
    public boolean a() {
        return false;
    }
}
