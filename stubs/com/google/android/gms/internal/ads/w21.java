// Stand-in for a Google Mobile Ads internal class (R8 name w21).
package com.google.android.gms.internal.ads;

public class w21 {
    public w21(int kind, String name, String version) {
    }
}
