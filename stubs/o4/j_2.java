// Stand-in for the Google Mobile Ads logger (R8 name o4.j_2).
package o4;

import android.os.RemoteException;
import android.util.Log;

public final class j_2 {
    public static void a(String message) {
        Log.d("Ads", message);
    }

    public static void g(String message, RemoteException e) {
        Log.w("Ads", message, e);
    }
}
