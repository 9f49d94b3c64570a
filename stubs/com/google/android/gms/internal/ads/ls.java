// Stand-in for a Google Mobile Ads internal class (R8 name ls).
package com.google.android.gms.internal.ads;

public class ls {
    public void e(String event) {
    }

    public void f(Object value, String event) {
    }

    public void g(Object a, Object b, String event) {
    }

    public void h(String event, Object a, Object b, Object c) {
    }
}
