// Stand-in for the UMP error builder (R8 name consent_sdk.o1_2).
package com.google.android.gms.internal.consent_sdk;

import androidx.emoji2.text.s_2;

public final class o1_2 {
    private final String message;

    public o1_2(int code, String message) {
        this.message = message;
    }

    public Object a() {
        return new s_2(message);
    }
}
