// Stand-in for a Google Mobile Ads internal class (R8 name e00).
package com.google.android.gms.internal.ads;

public class e00 {
    public void n0(String name, np target) {
    }
}
