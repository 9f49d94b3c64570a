package app.ads;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/**
 * Only flag is written, as field id 1; the header position from beginObjectHeader goes to
 * finishObjectHeader after the field write.
 */
public final class ParcelableBoolean extends AbstractSafeParcelable {

    public static final Parcelable.Creator<ParcelableBoolean> CREATOR = new androidx.fragment.app.b_2(26);
    public final boolean flag;

    public ParcelableBoolean(boolean flag) {
        super();
        this.flag = flag;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int writeInt = SafeParcelWriter.beginObjectHeader(parcel, 20293);
        SafeParcelWriter.writeBoolean(parcel, 1, this.flag);
        SafeParcelWriter.finishObjectHeader(parcel, writeInt);
    }
}
