// Stand-in for a Play services parcel writing helper (renamed).
package remote;

import android.os.Parcel;

import requests.RemoteRequest;

public class RemoteParcels {
    public static int flag;

    public static void writeParcelable(Parcel parcel, RemoteRequest request) {
    }
}
