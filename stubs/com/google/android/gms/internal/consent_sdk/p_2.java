// Stand-in for the UMP form manager (R8 name consent_sdk.p_2): c is the pending form, d the privacy options form; both stay empty.
package com.google.android.gms.internal.consent_sdk;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReference;

public final class p_2 {
    public final c7 a;
    public final Executor b;
    public final AtomicReference<Object> c = new AtomicReference<>();
    public final AtomicReference<Object> d = new AtomicReference<>();

    p_2(c7 factory, Executor executor) {
        a = factory;
        b = executor;
    }
}
