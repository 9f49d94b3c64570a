// Stand-in for the UMP consent store (R8 name consent_sdk.h_2).
package com.google.android.gms.internal.consent_sdk;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;

public final class h_2 {
    public final Application a;
    public final SharedPreferences b;
    public final HashSet<String> c = new HashSet<>();

    h_2(Application application) {
        a = application;
        b = application.getSharedPreferences("ump_consent", Context.MODE_PRIVATE);
    }
}
