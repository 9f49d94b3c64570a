// Stand-in for a Google Mobile Ads internal class (R8 name zj1).
package com.google.android.gms.internal.ads;

import java.security.spec.ECParameterSpec;

public class zj1 {
    public ECParameterSpec b;
}
