// Stand-in for a Firebase Auth multi-factor response (R8 name firebase_auth_api.x0).
package com.google.android.gms.internal.firebase_auth_api;

import java.util.List;

import app.auth.AuthMetadata;

public final class x0 extends x_2 {
    public String M;
    public List L;

    public AuthMetadata a() {
        return null;
    }
}
