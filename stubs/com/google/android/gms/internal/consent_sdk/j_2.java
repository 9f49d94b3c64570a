// Stand-in for a UMP form manager task (R8 name consent_sdk.j_2).
package com.google.android.gms.internal.consent_sdk;

public final class j_2 implements Runnable {
    public j_2(ConsentFormManager forms, int kind) {
    }

    @Override
    public void run() {
    }
}
