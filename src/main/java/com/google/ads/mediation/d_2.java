package com.google.ads.mediation;

import adcore.LoadError;

import app.listeners.MainActivityAction;
import app.listeners.RewardedAdCallback;

import com.dravera.sudoku.MainActivity;

/**
 * Full-screen content callback of the loaded ads. Kind 1 (target MainActivity) is the interstitial:
 * once it cannot be shown, the action waiting in pendingAction runs and the next interstitial is
 * requested. Any other kind (target RewardedAdCallback) is the rewarded ad: a failure to show tells
 * the user that no ad is available.
 */
public final class d_2 {
    public final Object target;
    public final int kind;

    public d_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    public void onAdFailedToShowFullScreenContent(final LoadError error) {
        if (kind == 1) {
            final MainActivity activity = (MainActivity) target;
            activity.interstitialAd = null;
            final Runnable action = activity.pendingAction;
            activity.pendingAction = null;
            if (action != null) action.run();
            activity.showInterstitialAd();
            return;
        }
        final MainActivity activity = ((RewardedAdCallback) target).activity;
        activity.rewardedAd = null;
        // Runs the pending "no ad" task and drops the timeout, as the timeout itself would.
        new MainActivityAction(activity, 0).run();
    }
}
