// Stand-in for a Google Mobile Ads internal class (R8 name r2_2).
package com.google.android.gms.internal.ads;

public class r2_2 {
}
