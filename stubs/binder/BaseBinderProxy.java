// Stand-in for the Play services base binder proxy (renamed).
package binder;

import android.os.Parcel;
import android.os.RemoteException;

public class BaseBinderProxy {
    public String descriptor;

    public void transactOneway(Parcel data, int code) throws RemoteException {
    }
}
