// Stand-in for a Google Mobile Ads internal class (R8 name gh0).
package com.google.android.gms.internal.ads;

public class gh0 {
}
