// Stand-in for a Google Mobile Ads internal class (R8 name ck1).
package com.google.android.gms.internal.ads;

import java.security.spec.ECPoint;

public class ck1 {
    public ck1 K;
    public zj1 b;
    public ECPoint L;
}
