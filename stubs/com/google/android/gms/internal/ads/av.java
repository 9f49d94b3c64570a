// Stand-in for a Google Mobile Ads internal class (R8 name av).
package com.google.android.gms.internal.ads;

import android.os.Parcel;
import android.os.RemoteException;

public class av {
    public Parcel S0() {
        return null;
    }

    public void q1(Parcel parcel, int code) throws RemoteException {
    }
}
