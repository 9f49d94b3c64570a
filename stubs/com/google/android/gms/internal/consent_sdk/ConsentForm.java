// Stand-in for UMP ConsentForm: loads at once and is dismissed without showing anything.
package com.google.android.gms.internal.consent_sdk;

import android.app.Activity;

import app.privacy.PrivacyOptionsListener;
import consent.ConsentFormFailureHandler;
import support.ConsentFormLoadHandler;

public final class ConsentForm {
    public void show(Activity activity, PrivacyOptionsListener listener) {
        g0_2.a.post(() -> listener.onResult(null));
    }

    public void load(ConsentFormLoadHandler loaded, ConsentFormFailureHandler failed) {
        // Never calls the failure handler; in UMP, loading a form can fail.
        loaded.onConsentFormLoadSuccess(this);
    }
}
