// Stand-in for Google Mobile Ads RewardedAd; no ad ever loads.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import adclient.ContentCallbackBridge;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.AdRequest;

public class RewardedAd {
    public final ContentCallbackBridge callbackBridge = new ContentCallbackBridge(null);

    public static void load(Context context, String adUnitId, AdRequest request, AdLoadCallback callback) {
        // Every load here fails on the main thread with a no-fill error; the real RewardedAd
        // requests an ad from the network.
        new Handler(Looper.getMainLooper()).post(() -> callback.onLoadFailed(new LoadAdError("No fill.")));
    }

    public void show(Activity activity, Object onUserEarnedReward) {
        if (callbackBridge.callback != null) {
            callbackBridge.callback.onAdFailedToShowFullScreenContent(new LoadAdError("The ad can not be shown."));
        }
    }
}
