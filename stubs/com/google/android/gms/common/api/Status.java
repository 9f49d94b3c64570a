// Stand-in for Play services common Status.
package com.google.android.gms.common.api;

import android.app.PendingIntent;

public class Status {
    public final int a;
    public final String b;
    public final PendingIntent c;
    public final Object d;

    public Status(int code, String message, PendingIntent resolution, Object connectionResult) {
        a = code;
        b = message;
        c = resolution;
        d = connectionResult;
    }
}
