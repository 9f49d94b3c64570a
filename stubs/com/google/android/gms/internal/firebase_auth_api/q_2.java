// Stand-in for an R8-merged callback holder (R8 name firebase_auth_api.q_2): Play review manager (a = client, b = handler) and Firebase Auth callback.
package com.google.android.gms.internal.firebase_auth_api;

import com.google.android.gms.common.api.Status;

public final class q_2 {
    public Object a;
    public Object b;

    public void b(Status status) {
    }

    public void f(Object response) {
    }
}
