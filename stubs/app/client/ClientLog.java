// Stand-in for a Google Mobile Ads logging helper (renamed).
package app.client;

import android.os.RemoteException;

public class ClientLog {
    public static int level;

    public static void warn(String message, RemoteException e) {
    }
}
