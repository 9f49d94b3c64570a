// Stand-in for a Google Mobile Ads internal class (R8 name ui1).
package com.google.android.gms.internal.ads;

public class ui1 {
}
