// Stand-in for a Google Mobile Ads internal class (R8 name k90).
package com.google.android.gms.internal.ads;

public class k90 extends nn1 {
}
