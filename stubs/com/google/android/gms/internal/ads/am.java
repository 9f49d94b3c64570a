// Stand-in for a Google Mobile Ads internal class (R8 name am).
package com.google.android.gms.internal.ads;

public class am {
}
