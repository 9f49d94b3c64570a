// Stand-in for a Google Mobile Ads internal class (R8 name ho).
package com.google.android.gms.internal.ads;

import android.os.RemoteException;
import wrap.Wrapper;

public class ho {
    public void C2(Object content) throws RemoteException {
    }

    public void J0(Wrapper scaleType) throws RemoteException {
    }
}
