// Stand-in for the Firebase Functions component factory inputs (R8 name firebase_auth_api.k3_2).
package com.google.android.gms.internal.firebase_auth_api;

public final class k3_2 {
    public Object a;
    public Object b;
    public Object c;
    public Object d;
    public Object e;
}
