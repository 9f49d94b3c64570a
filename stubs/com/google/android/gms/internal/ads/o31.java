// Stand-in for a Google Mobile Ads internal class (R8 name o31).
package com.google.android.gms.internal.ads;

public class o31 {
    public int a;
    public String b;
}
