// Stand-in for Play services common BackgroundDetector (R8 name c_2).
package com.google.android.gms.common.api.internal;

import android.app.Application;

public class c_2 {
    public static c_2 e;

    public static void b(Application application) {
    }

    public void a(p_2 listener) {
    }
}
