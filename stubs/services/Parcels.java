// Stand-in for a Play services parcel writing helper (renamed).
package services;

import android.os.Parcel;

import request.ServiceRequest;

public class Parcels {
    public static void writeParcelable(Parcel parcel, ServiceRequest request) {
    }
}
