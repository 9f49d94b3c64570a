// Stand-in for the UMP form manager: the pending and the privacy options form both stay empty.
package com.google.android.gms.internal.consent_sdk;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReference;

public final class ConsentFormManager {
    public final c7 a;
    public final Executor executor;
    public final AtomicReference<Object> pendingForm = new AtomicReference<>();
    public final AtomicReference<Object> privacyOptionsForm = new AtomicReference<>();

    ConsentFormManager(c7 factory, Executor executor) {
        a = factory;
        this.executor = executor;
    }
}
