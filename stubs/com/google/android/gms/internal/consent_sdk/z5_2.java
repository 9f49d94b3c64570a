// Stand-in for a UMP provider slot (R8 name consent_sdk.z5_2).
package com.google.android.gms.internal.consent_sdk;

public final class z5_2 {
    public c7 b;

    public z5_2(int kind) {
    }

    public z5_2(Object source, int kind) {
    }

    public Object zzb() {
        return b == null ? null : b.zzb();
    }
}
