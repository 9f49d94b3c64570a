// Stand-in for a Play services service proxy (renamed).
package service;

import android.os.IBinder;

public class ServiceProxy {
    public String descriptor;
    public IBinder remote;
}
