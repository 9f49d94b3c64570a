// Stand-in for a Google Mobile Ads internal class (R8 name os).
package com.google.android.gms.internal.ads;

public class os {
    public Object a;
}
