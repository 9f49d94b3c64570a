// Stand-in for the UMP provider holder (R8 name consent_sdk.c7).
package com.google.android.gms.internal.consent_sdk;

public final class c7 {
    private final Object value;

    private c7(Object value) {
        this.value = value;
    }

    public static c7 a(Object value) {
        return new c7(value);
    }

    public Object zzb() {
        return value;
    }
}
