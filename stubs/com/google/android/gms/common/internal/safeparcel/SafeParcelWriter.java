// Stand-in for GMS SafeParcelWriter.
package com.google.android.gms.common.internal.safeparcel;

import android.os.IBinder;
import android.os.Parcel;

public final class SafeParcelWriter {
    /**
     * Writes nothing here; the real writer fills the parcel.
     */
    public static void writeBoolean(Parcel parcel, int id, boolean value) {
    }

    public static void writeIBinder(Parcel parcel, int id, IBinder value) {
    }

    public static int beginObjectHeader(Parcel parcel, int id) {
        return 0;
    }

    public static void finishObjectHeader(Parcel parcel, int start) {
    }
}
