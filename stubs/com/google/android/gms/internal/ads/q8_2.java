// Stand-in for a Google Mobile Ads internal class (R8 name q8_2).
package com.google.android.gms.internal.ads;

public class q8_2 {
    public Object b;
    public Object c;
    public Object d;
    public Object e;

    public static q8_2 b(String typeUrl, Object value, Object materialType, Object prefixType, Integer idRequirement) {
        return null;
    }
}
