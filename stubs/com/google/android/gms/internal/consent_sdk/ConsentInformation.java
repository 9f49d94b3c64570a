// Stand-in for UMP ConsentInformation: consent is never required here.
package com.google.android.gms.internal.consent_sdk;

import com.google.android.ump.ConsentRequestParameters;

public final class ConsentInformation {
    public static final int NOT_REQUIRED = 1;

    public final ConsentStore store;
    public final ConsentComponent component;
    public final ConsentFormManager formManager;
    public final Object lock = new Object();
    public final Object retryLock = new Object();
    public final b0_2 f;
    public boolean consentInfoUpdateCalled;
    public boolean retryInProgress;
    public ConsentRequestParameters requestParameters;

    ConsentInformation(ConsentStore store, ConsentComponent loader, ConsentFormManager forms, b0_2 timestamps) {
        this.store = store;
        component = loader;
        formManager = forms;
        f = timestamps;
    }

    public int getConsentStatus() {
        // Fixed at NOT_REQUIRED here; UMP reports the stored status, which can also be unknown,
        // required or obtained.
        return NOT_REQUIRED;
    }

    public boolean isConsentInfoUpdateCalled() {
        synchronized (lock) {
            return consentInfoUpdateCalled;
        }
    }
}
