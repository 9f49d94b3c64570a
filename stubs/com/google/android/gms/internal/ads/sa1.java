// Stand-in for a Google Mobile Ads internal class (R8 name sa1).
package com.google.android.gms.internal.ads;

public class sa1 {
    public y31 a;
    public qa1 b;
    public int c;
    public boolean d;
    public boolean e;
    public int f;

    public sa1(y31 key, int status, int id, boolean primary, boolean parseFailed) {
    }
}
