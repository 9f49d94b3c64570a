// Stand-in for a Google Mobile Ads internal class (R8 name t90).
package com.google.android.gms.internal.ads;

public class t90 extends Exception {
    public t90(Throwable cause) {
        super(cause);
    }
}
