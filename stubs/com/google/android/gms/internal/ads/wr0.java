// Stand-in for a Google Mobile Ads internal class (R8 name wr0).
package com.google.android.gms.internal.ads;

public class wr0 {
    public void a(boolean value) {
    }

    public void c(Throwable t) {
    }
}
