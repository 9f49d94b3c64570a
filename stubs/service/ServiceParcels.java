// Stand-in for a Play services parcel writing helper (renamed).
package service;

public class ServiceParcels {
    public static int flag;
}
