// Stand-in for UMP ConsentInformation (R8 name consent_sdk.a3_2): consent is never required here.
package com.google.android.gms.internal.consent_sdk;

import i6.z_2;

public final class a3_2 {
    public static final int NOT_REQUIRED = 1;

    public final h_2 a;
    public final d_2 b;
    public final p_2 c;
    public final Object d = new Object();
    public final Object e = new Object();
    public final b0_2 f;
    public boolean g;
    public boolean h;
    public z_2 i;

    a3_2(h_2 store, d_2 loader, p_2 forms, b0_2 timestamps) {
        a = store;
        b = loader;
        c = forms;
        f = timestamps;
    }

    public int a() {
        return NOT_REQUIRED;
    }

    public boolean b() {
        synchronized (d) {
            return g;
        }
    }
}
