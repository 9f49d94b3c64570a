// Stand-in for RecyclerView.Recycler, R8-placed in Google Mobile Ads internals (R8 name nw1).
package com.google.android.gms.internal.ads;

import java.util.ArrayList;

public class nw1 {
    public ArrayList<Object> e;

    public void f(int index) {
    }
}
