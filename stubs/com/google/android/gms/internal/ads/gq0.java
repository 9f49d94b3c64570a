// Stand-in for a Google Mobile Ads internal class (R8 name gq0).
package com.google.android.gms.internal.ads;

public class gq0 extends RuntimeException {
    public gq0(Throwable cause) {
        super(cause);
    }
}
