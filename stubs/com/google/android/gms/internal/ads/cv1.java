// Stand-in for a Google Mobile Ads internal class (R8 name cv1).
package com.google.android.gms.internal.ads;

public class cv1 {
    public Object c;

    public cv1(Object refresher, String name) {
    }
}
