// Stand-in for Google Mobile Ads InterstitialAd.load (R8 name a_2); no ad ever loads.
package p4;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import adcore.LoadError;
import adload.LoadCallback;
import c4.f_2;

public final class a_2 {
    public static void a(Context context, String adUnitId, f_2 request, LoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onLoadFailed(new LoadError("No fill.")));
    }
}
