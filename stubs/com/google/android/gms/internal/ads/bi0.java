// Stand-in for a Google Mobile Ads internal class (R8 name bi0).
package com.google.android.gms.internal.ads;

import app.components.ComponentSpec;

public class bi0 {
    public int c;
    public Object f;

    public void a(Object dependency) {
    }

    public ComponentSpec b() {
        return null;
    }
}
