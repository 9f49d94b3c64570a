// Stand-in for a Google Mobile Ads internal class (R8 name mb1).
package com.google.android.gms.internal.ads;

public class mb1 {
    public mb1(int code, String message) {
    }
}
