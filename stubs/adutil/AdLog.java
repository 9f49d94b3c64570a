// Stand-in for the Google Mobile Ads client logger (renamed).
package adutil;

import android.os.RemoteException;
import android.util.Log;

public final class AdLog {
    public static void report(String message, RemoteException e) {
        Log.w("Ads", message, e);
    }
}
