// Stand-in for a Google Mobile Ads internal class (R8 name b80).
package com.google.android.gms.internal.ads;

import app.webkit.adapter.TaggedWrapper;
import com.google.common.util.concurrent.ListenableFuture;

public final class b80 {
    public static void P(boolean value) {
    }

    public static Object e(TaggedWrapper wrapper, Object value) {
        return null;
    }

    public static void m(String message, Exception e) {
    }

    public static ListenableFuture<?> v(Throwable t) {
        return null;
    }
}
