// Stand-in for a Google Mobile Ads logging helper (renamed).
package support;

import android.os.RemoteException;

public class DelegateLog {
    public static void error(String message, RemoteException e) {
    }
}
