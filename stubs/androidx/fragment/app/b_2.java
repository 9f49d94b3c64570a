// Stand-in for an R8-merged Parcelable.Creator (R8 name b_2).
package androidx.fragment.app;

import android.os.Parcel;
import android.os.Parcelable;

public class b_2<T> implements Parcelable.Creator<T> {
    public b_2(int kind) {
    }

    @Override
    public T createFromParcel(Parcel source) {
        return null;
    }

    /**
     * Returns null rather than the new array of the given size that Parcelable.Creator expects.
     */
    @Override
    public T[] newArray(int size) {
        return null;
    }
}
