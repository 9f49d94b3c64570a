// Stand-in for a Google Mobile Ads internal class (R8 name mn0).
package com.google.android.gms.internal.ads;

public class mn0 {
    public Object b;
}
