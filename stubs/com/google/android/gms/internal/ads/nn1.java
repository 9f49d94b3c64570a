// Stand-in for a Google Mobile Ads internal class (R8 name nn1).
package com.google.android.gms.internal.ads;

public class nn1 {
    public void v1(Object result) {
    }
}
