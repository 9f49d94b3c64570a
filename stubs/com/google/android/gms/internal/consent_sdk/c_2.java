// Stand-in for the UMP form factory (R8 name consent_sdk.c_2).
package com.google.android.gms.internal.consent_sdk;

public final class c_2 {
    public final ConsentComponent a;

    c_2(ConsentComponent component) {
        a = component;
    }
}
