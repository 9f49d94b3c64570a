// Stand-in for the UMP main-thread helper (R8 name consent_sdk.g0_2).
package com.google.android.gms.internal.consent_sdk;

import android.os.Handler;
import android.os.Looper;

public final class g0_2 {
    public static final Handler a = new Handler(Looper.getMainLooper());

    public static void a() {
    }
}
