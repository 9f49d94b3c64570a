// Stand-in for a Google Mobile Ads internal class (R8 name xo0).
package com.google.android.gms.internal.ads;

import app.webkit.adapter.TaggedWrapper;

public class xo0 {
    public Object b;

    public xo0(TaggedWrapper wrapper, int kind) {
    }
}
