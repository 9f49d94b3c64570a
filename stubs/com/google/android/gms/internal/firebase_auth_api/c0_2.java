// Stand-in for a Firebase Auth API callback (R8 name firebase_auth_api.c0_2).
package com.google.android.gms.internal.firebase_auth_api;

public interface c0_2 {
    void h(x_2 response);

    void zza(String status);
}
