package app.listeners;

import android.util.Log;

import adcore.LoadError;
import adload.LoadCallback;

import app.dispatch.RunnableTask;

import com.dravera.sudoku.MainActivity;
import com.google.android.gms.internal.ads.ew;

import tasks.ResultRunnable;

public final class RewardedAdCallback extends LoadCallback {

    public final MainActivity activity;

    public RewardedAdCallback(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadFailed(final LoadError error) {
        // Handle the error
        activity.rewardedRequested = false;
        activity.rewardedAd = null;
        Log.w("LOG_MAIN", "Rewarded load failed: " + (String) error.message);
        // Schedules MainActivityAction kind 2 after 5000 ms, as the interstitial path does with
        // kind 1.
        activity.mainHandler.postDelayed(new MainActivityAction(activity, 2), 5000L);
    }

    @Override
    public void onLoaded(final Object result) {
        final ew rewardedAd = (ew)result;
        activity.rewardedRequested = false;
        activity.rewardedAd = rewardedAd;
        final app.listeners.AdContentCallback contentCallback = new app.listeners.AdContentCallback(this, 2);
        rewardedAd.c.a = contentCallback;
        final RunnableTask backCallback = activity.backCallback;
        // The ad is shown at once only while a back callback is pending; otherwise it is just kept
        // in rewardedAd.
        if (backCallback != null) {
            activity.prepareAdShow();
            // rewardEarned is reset before showing, so an earlier reward does not carry over.
            activity.rewardEarned = false;
            activity.rewardedAd.b(activity, new ResultRunnable(6, activity, backCallback));
        }
    }

}
