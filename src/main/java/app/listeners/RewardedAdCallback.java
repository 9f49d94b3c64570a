/*
 * Handles the outcome of a rewarded ad load for MainActivity. A failure clears rewardedRequested
 * and rewardedAd and posts MainActivityAction kind 2 after 5000 ms; a success stores the ad,
 * attaches an AdContentCallback of kind 2, and shows the ad at once if a back callback is pending.
 */
package app.listeners;

import android.util.Log;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.AdLoadCallback;

import app.dispatch.RunnableTask;

import com.dravera.sudoku.MainActivity;
import com.google.android.gms.ads.rewarded.RewardedAd;

import tasks.ResultRunnable;

public final class RewardedAdCallback extends AdLoadCallback {

    public final MainActivity activity;

    public RewardedAdCallback(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadFailed(final LoadAdError error) {
        // Handle the error
        activity.rewardedRequested = false;
        activity.rewardedAd = null;
        Log.w("LOG_MAIN", "Rewarded load failed: " + error.message);
        activity.mainHandler.postDelayed(new MainActivityAction(activity, 2), 5000L);
    }

    @Override
    public void onLoaded(final Object result) {
        final RewardedAd rewardedAd = (RewardedAd)result;
        activity.rewardedRequested = false;
        activity.rewardedAd = rewardedAd;
        // Unlike the interstitial path, the content callback is built around this load callback
        // rather than the activity.
        final app.listeners.AdContentCallback contentCallback = new app.listeners.AdContentCallback(this, 2);
        rewardedAd.callbackBridge.callback = contentCallback;
        final RunnableTask backCallback = activity.backCallback;
        // The ad is shown at once only while a back callback is pending; otherwise it is just kept
        // in rewardedAd.
        if (backCallback != null) {
            activity.prepareAdShow();
            // rewardEarned is cleared before show, and the pending back callback is handed on
            // inside a ResultRunnable of kind 6.
            activity.rewardEarned = false;
            activity.rewardedAd.show(activity, new ResultRunnable(6, activity, backCallback));
        }
    }

}
