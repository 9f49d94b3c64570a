// Stand-in for an R8-merged result holder (R8 name consent_sdk.x_2): solve code, message and count.
package com.google.android.gms.internal.consent_sdk;

public final class x_2 {
    public Integer a;
    public String b;
    public int c;
}
