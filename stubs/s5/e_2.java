// Stand-in for GMS SafeParcelWriter (R8 name e_2).
package s5;

import android.os.IBinder;
import android.os.Parcel;

public final class e_2 {
    public static void W(Parcel parcel, int id, boolean value) {
    }

    public static void b0(Parcel parcel, int id, IBinder value) {
    }

    public static int o0(Parcel parcel, int id) {
        return 0;
    }

    public static void r0(Parcel parcel, int start) {
    }
}
