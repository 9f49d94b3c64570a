// Stand-in for a Google Mobile Ads internal class (R8 name jq0).
package com.google.android.gms.internal.ads;

public class jq0 {
}
