// Stand-in for the UMP consent component: one per application, holds the consent information, the form manager and the main-thread executor.
package com.google.android.gms.internal.consent_sdk;

import android.app.Application;
import android.content.Context;

import java.util.concurrent.Executor;

public final class ConsentComponent {
    private static ConsentComponent instance;

    private final Application application;
    public final z5_2 b;
    public final Object mainExecutor;
    public final c7 d;
    public final c7 formManager;
    public final c7 f;
    public final c7 g;
    public final c7 consentInformation;
    public final g_2 i;

    private ConsentComponent(Application application) {
        this.application = application;
        Executor mainThread = runnable -> g0_2.a.post(runnable);
        b0_2 timestamps = new b0_2();
        ConsentFormManager forms = new ConsentFormManager(c7.a(new c_2(this)), mainThread);
        b = new z5_2(0);
        mainExecutor = mainThread;
        d = c7.a(null);
        formManager = c7.a(forms);
        f = c7.a(null);
        g = c7.a(timestamps);
        consentInformation = c7.a(new ConsentInformation(new ConsentStore(application), this, forms, timestamps));
        i = new g_2();
    }

    public static synchronized ConsentComponent get(Context context) {
        Application application = (Application) context.getApplicationContext();
        if (instance == null || instance.application != application) {
            instance = new ConsentComponent(application);
        }
        return instance;
    }
}
