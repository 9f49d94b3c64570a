// Stand-in for a Google Mobile Ads internal class (R8 name up0).
package com.google.android.gms.internal.ads;

public class up0 {
}
