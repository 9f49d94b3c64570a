// Stand-in for a Google Mobile Ads internal class (R8 name yx0).
package com.google.android.gms.internal.ads;

import adload.AdLoadResult;

public class yx0 {
    public yx0(AdLoadResult result, int kind) {
    }
}
