// Stand-in for GMS AbstractSafeParcelable (R8 name a_2).
package j5;

import android.os.Parcel;

public abstract class a_2 {
    public abstract void writeToParcel(Parcel dest, int flags);
}
