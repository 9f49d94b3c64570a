// Stand-in for a Google Mobile Ads internal class (R8 name ra1).
package com.google.android.gms.internal.ads;

public class ra1 {
    public boolean a;
    public va1 b;
    public bb1 c;

    public ra1(va1 parameters) {
    }
}
