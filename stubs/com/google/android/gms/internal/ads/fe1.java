// Stand-in for a Google Mobile Ads internal class (R8 name fe1).
package com.google.android.gms.internal.ads;

public class fe1 extends va1 {
    public lv0 a;
}
