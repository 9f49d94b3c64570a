// Stand-in for a Google Mobile Ads internal class (R8 name ji0).
package com.google.android.gms.internal.ads;

public class ji0 {
    public Object b;
}
