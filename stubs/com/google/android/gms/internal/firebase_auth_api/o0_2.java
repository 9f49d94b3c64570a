// Stand-in for the Firebase Auth reCAPTCHA config (R8 name firebase_auth_api.o0_2).
package com.google.android.gms.internal.firebase_auth_api;

public final class o0_2 {
    public boolean a() {
        return false;
    }
}
