// Stand-in for a Google Mobile Ads internal class (R8 name tu1).
package com.google.android.gms.internal.ads;

public class tu1 {
}
