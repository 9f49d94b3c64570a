// Stand-in for a Play services service interface proxy (renamed).
package services;

import android.os.Parcel;

public class ServiceInterface {
    public String descriptor;

    public void send(Parcel data, int code) {
    }
}
