// Stand-in for the UMP consent info update request: always succeeds.
package com.google.android.gms.internal.consent_sdk;

import android.app.Activity;

import consent.ConsentUpdateSuccessListener;
import com.google.android.ump.ConsentRequestParameters;

public final class ConsentInfoUpdateRequest implements Runnable {
    private final ConsentUpdateSuccessListener success;

    public ConsentInfoUpdateRequest(ConsentComponent loader, Activity activity, ConsentRequestParameters params, ConsentUpdateSuccessListener success, Object failure, int kind) {
        this.success = success;
    }

    @Override
    public void run() {
        // Always reports success and ignores the failure argument; UMP can call the failure
        // listener instead.
        success.onConsentInfoUpdateSuccess();
    }
}
