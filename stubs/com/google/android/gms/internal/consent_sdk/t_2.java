// Stand-in for a UMP form task (R8 name consent_sdk.t_2).
package com.google.android.gms.internal.consent_sdk;

import auth.FirebaseAuthImpl;

public final class t_2 {
    public t_2(c7 context, FirebaseAuthImpl auth) {
    }
}
