// Stand-in for the UMP consent info update request (R8 name consent_sdk.f7_2): always succeeds.
package com.google.android.gms.internal.consent_sdk;

import android.app.Activity;

import consent.ConsentUpdateSuccessListener;
import i6.z_2;

public final class f7_2 implements Runnable {
    private final ConsentUpdateSuccessListener success;

    public f7_2(d_2 loader, Activity activity, z_2 params, ConsentUpdateSuccessListener success, Object failure, int kind) {
        this.success = success;
    }

    @Override
    public void run() {
        success.onConsentInfoUpdateSuccess();
    }
}
