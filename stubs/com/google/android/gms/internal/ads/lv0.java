// Stand-in for a Google Mobile Ads internal class (R8 name lv0).
package com.google.android.gms.internal.ads;

public class lv0 {
    public Object b;
    public Object c;
    public Object d;
}
