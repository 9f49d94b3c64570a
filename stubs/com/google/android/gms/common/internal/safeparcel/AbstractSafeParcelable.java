// Stand-in for GMS AbstractSafeParcelable.
package com.google.android.gms.common.internal.safeparcel;

import android.os.Parcel;

/**
 * Not Parcelable here, unlike the GMS class.
 */
public abstract class AbstractSafeParcelable {
    public abstract void writeToParcel(Parcel dest, int flags);
}
