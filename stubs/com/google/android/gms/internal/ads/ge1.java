// Stand-in for a Google Mobile Ads internal class (R8 name ge1).
package com.google.android.gms.internal.ads;

import app.errors.ErrorDetails;

public final class ge1 {
    public static ErrorDetails e(Throwable t) {
        return null;
    }
}
