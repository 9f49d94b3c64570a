// Stand-in for a Google Mobile Ads internal class (R8 name fa_2).
package com.google.android.gms.internal.ads;

import android.util.SparseArray;

public class fa_2 {
    public SparseArray<Object> f;
}
