// Stand-in for a Google Mobile Ads internal class (R8 name ia_2).
package com.google.android.gms.internal.ads;

public class ia_2 {
}
