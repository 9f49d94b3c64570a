// Stand-in for the UMP retry listener (R8 name consent_sdk.d2_2): ends the retry of the privacy options path.
package com.google.android.gms.internal.consent_sdk;

import consent.ConsentUpdateSuccessListener;

public final class d2_2 implements ConsentUpdateSuccessListener {
    private final ConsentInformation info;

    public d2_2(ConsentInformation info) {
        this.info = info;
    }

    @Override
    public void onConsentInfoUpdateSuccess() {
        synchronized (info.retryLock) {
            info.retryInProgress = false;
        }
    }
}
