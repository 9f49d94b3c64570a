// Stand-in for the Google Mobile Ads logger.
package o4;

import android.os.RemoteException;
import android.util.Log;

public final class AdLogger {
    public static void debug(String message) {
        Log.d("Ads", message);
    }

    public static void warn(String message, RemoteException e) {
        Log.w("Ads", message, e);
    }
}
