// Stand-in for the Google Mobile Ads initialisation listener (R8 name kf0).
package com.google.android.gms.internal.ads;

import j4.h2_2;

public class kf0 {
    public kf0(h2_2 ads, int kind) {
    }
}
