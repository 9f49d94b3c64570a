// Stand-in for Google Mobile Ads IAppEventListener proxy (R8 name t0_2).
package j4;

import android.os.IBinder;

public class t0_2 implements u0_2 {
    public final IBinder binder;

    public t0_2(IBinder binder) {
        this.binder = binder;
    }

    @Override
    public IBinder asBinder() {
        return binder;
    }
}
