// Stand-in for a Google Mobile Ads internal class (R8 name th1).
package com.google.android.gms.internal.ads;

public class th1 {
    public int a;
}
