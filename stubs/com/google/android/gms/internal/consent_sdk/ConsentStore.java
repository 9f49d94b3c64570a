// Stand-in for the UMP consent store.
package com.google.android.gms.internal.consent_sdk;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;

public final class ConsentStore {
    public final Application application;
    public final SharedPreferences preferences;
    public final HashSet<String> storedKeys = new HashSet<>();

    ConsentStore(Application application) {
        this.application = application;
        preferences = application.getSharedPreferences("ump_consent", Context.MODE_PRIVATE);
    }
}
