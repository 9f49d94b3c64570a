// Stand-in for the UMP privacy options result (R8 name consent_sdk.o_2): kind 1 (form not required) reports no error.
package com.google.android.gms.internal.consent_sdk;

import androidx.emoji2.text.s_2;

import app.privacy.PrivacyOptionsListener;

public final class o_2 implements Runnable {
    private final PrivacyOptionsListener listener;
    private final int kind;

    public o_2(PrivacyOptionsListener listener, int kind) {
        this.listener = listener;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                listener.onResult(new s_2("No consent information."));
                break;
            case 1:
                listener.onResult(null);
                break;
            default:
                listener.onResult(new s_2("No available form can be built."));
                break;
        }
    }
}
