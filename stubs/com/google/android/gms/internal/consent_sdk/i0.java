// Stand-in for the UMP stored-values cleaner (R8 name consent_sdk.i0); nothing stores values here.
package com.google.android.gms.internal.consent_sdk;

import android.app.Application;

import java.util.HashSet;

public final class i0 {
    public static void e(Application application, HashSet keys) {
    }
}
