// Stand-in for a Google Mobile Ads internal class (R8 name jy1).
package com.google.android.gms.internal.ads;

public class jy1 {
}
