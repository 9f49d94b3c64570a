// Stand-in for a Google Mobile Ads internal class (R8 name th).
package com.google.android.gms.internal.ads;

public class th {
}
