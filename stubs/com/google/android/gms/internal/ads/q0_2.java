// Stand-in for a Google Mobile Ads internal class (R8 name q0_2).
package com.google.android.gms.internal.ads;

public class q0_2 {
}
