// Stand-in for the UMP stored-values cleaner; nothing stores values here.
package com.google.android.gms.internal.consent_sdk;

import android.app.Application;

import java.util.HashSet;

public final class StoredValues {
    public static void remove(Application application, HashSet keys) {
    }
}
