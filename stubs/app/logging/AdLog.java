// Stand-in for a Google Mobile Ads logging helper (renamed).
package app.logging;

import android.os.RemoteException;

public class AdLog {
    public static void error(String message, RemoteException e) {
    }

    public static void info(String message) {
    }

    public static void warn(String message, Throwable e) {
    }
}
