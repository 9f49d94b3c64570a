// Stand-in for a Google Mobile Ads internal class (R8 name sd1).
package com.google.android.gms.internal.ads;

import java.math.BigInteger;

public class sd1 {
    public BigInteger a;
    public BigInteger b;
    public BigInteger c;
}
