// Stand-in for a Google Mobile Ads internal class (R8 name ji1).
package com.google.android.gms.internal.ads;

import java.util.List;

public class ji1 {
    public static sn1 E() {
        return null;
    }

    public List A() {
        return null;
    }

    public int B() {
        return 0;
    }

    public void F(int primaryId) {
    }

    public void G(ii1 key) {
    }

    public int z() {
        return 0;
    }
}
