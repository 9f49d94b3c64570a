// Stand-in for the Play Billing logging helper (renamed).
package state;

import android.util.Log;

public class Tracer {
    public static void warn(String message) {
        Log.w("BillingClient", message);
    }
}
