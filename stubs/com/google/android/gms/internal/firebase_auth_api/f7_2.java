// Stand-in for the Firebase Auth API client (R8 name firebase_auth_api.f7_2).
package com.google.android.gms.internal.firebase_auth_api;

public final class f7_2 {
    public static void r(f7_2 api, x0 request, q_2 callback, Object wrapper) {
    }
}
