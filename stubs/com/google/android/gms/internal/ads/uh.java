// Stand-in for a Google Mobile Ads internal class (R8 name uh).
package com.google.android.gms.internal.ads;

import android.os.Parcel;

public final class uh {
    public static void c(Parcel parcel, Object value) {
    }
}
