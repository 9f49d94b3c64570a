// Stand-in for the Play services looper Handler (renamed).
package os;

import android.os.Looper;

import com.google.android.gms.internal.ads.cv1;

public class LooperHandler {
    public LooperHandler(Looper looper, int kind, boolean async) {
    }

    /**
     * Drops the task, whereas a real Handler would run it after delayMillis.
     */
    public void postDelayed(cv1 task, long delayMillis) {
    }
}
