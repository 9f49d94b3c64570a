package app.ads;

import android.os.Parcel;
import android.os.Parcelable;

import j5.a_2;
import s5.e_2;

/**
 * Only flag is written, as field id 1; the value returned by o0 goes to r0 after the field write.
 */
public final class ParcelableBoolean extends a_2 {

    public static final Parcelable.Creator<ParcelableBoolean> CREATOR = new androidx.fragment.app.b_2(26);
    public final boolean flag;

    public ParcelableBoolean(boolean flag) {
        super();
        this.flag = flag;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int writeInt = e_2.o0(parcel, 20293);
        e_2.W(parcel, 1, this.flag);
        e_2.r0(parcel, writeInt);
    }
}
