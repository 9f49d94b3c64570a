// Stand-in for UMP ConsentForm (R8 name consent_sdk.m_2): loads at once and is dismissed without showing anything.
package com.google.android.gms.internal.consent_sdk;

import android.app.Activity;

import app.privacy.PrivacyOptionsListener;
import consent.ConsentFormFailureHandler;
import support.ConsentFormLoadHandler;

public final class m_2 {
    public void a(Activity activity, PrivacyOptionsListener listener) {
        g0_2.a.post(() -> listener.onResult(null));
    }

    public void b(ConsentFormLoadHandler loaded, ConsentFormFailureHandler failed) {
        loaded.onConsentFormLoadSuccess(this);
    }
}
