// Stand-in for the UMP consent component (R8 name consent_sdk.d_2): one per application, holds the consent information, the form manager and the main-thread executor.
package com.google.android.gms.internal.consent_sdk;

import android.app.Application;
import android.content.Context;

import java.util.concurrent.Executor;

public final class d_2 {
    private static d_2 instance;

    private final Application application;
    public final z5_2 b;
    public final Object c;
    public final c7 d;
    public final c7 e;
    public final c7 f;
    public final c7 g;
    public final c7 h;
    public final g_2 i;

    private d_2(Application application) {
        this.application = application;
        Executor mainThread = runnable -> g0_2.a.post(runnable);
        b0_2 timestamps = new b0_2();
        p_2 forms = new p_2(c7.a(new c_2(this)), mainThread);
        b = new z5_2(0);
        c = mainThread;
        d = c7.a(null);
        e = c7.a(forms);
        f = c7.a(null);
        g = c7.a(timestamps);
        h = c7.a(new a3_2(new h_2(application), this, forms, timestamps));
        i = new g_2();
    }

    public static synchronized d_2 q(Context context) {
        Application application = (Application) context.getApplicationContext();
        if (instance == null || instance.application != application) {
            instance = new d_2(application);
        }
        return instance;
    }
}
