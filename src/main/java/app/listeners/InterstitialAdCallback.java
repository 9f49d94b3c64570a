/*
 * Handles the outcome of an interstitial ad load for MainActivity, keeping the activity's
 * interstitialRequested and interstitialAd fields in step with it. A failed load clears both and
 * posts MainActivityAction kind 1 on the main handler 5000 ms later; a successful load stores the
 * ad and links an AdContentCallback of kind 1 to the ad's remote service through a
 * ContentCallbackBridge.
 */
package app.listeners;

import android.os.RemoteException;
import android.util.Log;

import adclient.ContentCallbackBridge;
import adclient.RemoteAdService;
import com.google.android.gms.ads.LoadAdError;
import adload.FullScreenAd;
import com.google.android.gms.ads.AdLoadCallback;
import adutil.AdLog;

import com.dravera.sudoku.MainActivity;
import com.google.android.gms.ads.interstitial.InterstitialAd;

public final class InterstitialAdCallback extends AdLoadCallback {

    public final MainActivity activity;

    public InterstitialAdCallback(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadFailed(final LoadAdError error) {
        // Handle the error
        activity.interstitialRequested = false;
        activity.interstitialAd = null;
        Log.w("LOG_MAIN", "Interstitial load failed: " + error.message);
        activity.mainHandler.postDelayed(new MainActivityAction(activity, 1), 5000L);
    }

    @Override
    public void onLoaded(final Object result) {
        final FullScreenAd interstitialAd = (FullScreenAd)result;
        // Both outcomes clear the request flag before anything else.
        activity.interstitialRequested = false;
        // The interstitialAd reference will be null until
        // an ad is loaded
        final InterstitialAd loadedAd = (InterstitialAd) interstitialAd;
        activity.interstitialAd = loadedAd;
        final app.listeners.AdContentCallback contentCallback = new app.listeners.AdContentCallback(activity, 1);
        try {
            final RemoteAdService remoteAd = loadedAd.adService;
            // With no remote service the ad is still stored, just without the content callback; a
            // RemoteException is reported through AdLog and likewise leaves the ad stored.
            if (remoteAd != null) {
                remoteAd.setContentCallback(new ContentCallbackBridge(contentCallback));
            }
        } catch (final RemoteException e) {
            AdLog.report("#007 Could not call remote method.", e);
        }
    }

}
