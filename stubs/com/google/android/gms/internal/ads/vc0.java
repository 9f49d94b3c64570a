// Stand-in for a Google Mobile Ads internal class (R8 name vc0).
package com.google.android.gms.internal.ads;

public class vc0 {
}
