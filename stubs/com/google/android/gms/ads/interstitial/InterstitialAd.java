// Stand-in for Google Mobile Ads InterstitialAd; no ad ever loads, so none is shown.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import adclient.RemoteAdService;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.AdLoadCallback;
import adload.FullScreenAd;
import com.google.android.gms.ads.AdRequest;

public class InterstitialAd extends FullScreenAd {
    public RemoteAdService adService;

    public static void load(Context context, String adUnitId, AdRequest request, AdLoadCallback callback) {
        // Every load here fails on the main thread with a no-fill error; the real InterstitialAd
        // requests an ad from the network.
        new Handler(Looper.getMainLooper()).post(() -> callback.onLoadFailed(new LoadAdError("No fill.")));
    }

    public void show(Activity activity) {
        if (adService != null && adService.callback != null && adService.callback.callback != null) {
            adService.callback.callback.onAdFailedToShowFullScreenContent(new LoadAdError("The ad can not be shown."));
        }
    }
}
