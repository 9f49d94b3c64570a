// Stand-in for Google Mobile Ads IAppEventListener proxy.
package j4;

import android.os.IBinder;

public class IAppEventListenerProxy implements IAppEventListener {
    public final IBinder binder;

    public IAppEventListenerProxy(IBinder binder) {
        this.binder = binder;
    }

    @Override
    public IBinder asBinder() {
        return binder;
    }
}
