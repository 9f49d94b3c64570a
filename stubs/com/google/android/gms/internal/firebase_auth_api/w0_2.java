// Stand-in for a Firebase Auth credential request (R8 name firebase_auth_api.w0_2).
package com.google.android.gms.internal.firebase_auth_api;

public final class w0_2 {
    public w0_2(Object idToken, Object accessToken, Object providerId, Object secret, Object authCode,
            String tenantProviderId, Object sessionToken, Object sessionInfo) {
    }
}
