// Stand-in for a Google Mobile Ads internal class (R8 name mq0).
package com.google.android.gms.internal.ads;

public class mq0 {
    public mq0 a;

    public void b(boolean value) {
    }

    public void H() {
    }
}
