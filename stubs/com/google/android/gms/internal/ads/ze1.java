// Stand-in for a Google Mobile Ads internal class (R8 name ze1).
package com.google.android.gms.internal.ads;

import app.webkit.adapter.TaggedWrapper;

public class ze1 {
    public Object a(TaggedWrapper wrapper, z90 holder) {
        return null;
    }
}
