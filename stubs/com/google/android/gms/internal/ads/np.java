// Stand-in for a Google Mobile Ads internal class (R8 name np).
package com.google.android.gms.internal.ads;

public class np {
}
