// Stand-in for Play Billing ProductDetailsResult, R8-merged into ads (R8 name gs1).
package com.google.android.gms.internal.ads;

public class gs1 {
    public final Object a;

    public gs1(Object a) {
        this.a = a;
    }
}
