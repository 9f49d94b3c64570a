// Stand-in for a Google Mobile Ads internal class (R8 name a70).
package com.google.android.gms.internal.ads;

public class a70 {
}
