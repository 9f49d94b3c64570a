// Stand-in for a Google Mobile Ads logging helper (renamed).
package logging;

import android.os.RemoteException;

public class Logger {
    public static void error(String message, RemoteException e) {
    }
}
