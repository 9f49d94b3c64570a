// Stand-in for Google Mobile Ads RewardedAd (R8 name ew); no ad ever loads.
package com.google.android.gms.internal.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import adclient.ContentCallbackBridge;
import adcore.LoadError;
import adload.LoadCallback;
import c4.f_2;

public class ew {
    public final ContentCallbackBridge c = new ContentCallbackBridge(null);

    public static void a(Context context, String adUnitId, f_2 request, LoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onLoadFailed(new LoadError("No fill.")));
    }

    public void b(Activity activity, Object onUserEarnedReward) {
        if (c.a != null) {
            c.a.onAdFailedToShowFullScreenContent(new LoadError("The ad can not be shown."));
        }
    }
}
