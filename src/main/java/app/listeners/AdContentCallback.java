/*
 * One class serves both ad types, and kind decides how target is cast. A kind that does not match
 * the target's type throws ClassCastException.
 */
package app.listeners;

import com.google.android.gms.ads.LoadAdError;

import app.listeners.MainActivityAction;
import app.listeners.RewardedAdCallback;

import com.dravera.sudoku.MainActivity;

/**
 * Full-screen content callback of the loaded ads. Kind 1 (target MainActivity) is the interstitial:
 * once it is closed or cannot be shown, the action waiting in pendingAction runs and the next
 * interstitial is requested. Any other kind (target RewardedAdCallback) is the rewarded ad: the
 * reward itself is granted by the reward listener, so closing only drops the pending callbacks and
 * requests the next ad, while a failure to show tells the user that no ad is available.
 */
public final class AdContentCallback {
    public final Object target;
    public final int kind;

    public AdContentCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    public void onAdDismissedFullScreenContent() {
        if (kind == 1) {
            continueAfterInterstitial((MainActivity) target);
            return;
        }
        final MainActivity activity = ((RewardedAdCallback) target).activity;
        // Clears the shown ad so it is not shown a second time.
        activity.rewardedAd = null;
        activity.clearPendingCallbacks();
        activity.loadRewardedAd();
    }

    public void onAdFailedToShowFullScreenContent(final LoadAdError error) {
        if (kind == 1) {
            continueAfterInterstitial((MainActivity) target);
            return;
        }
        final MainActivity activity = ((RewardedAdCallback) target).activity;
        activity.rewardedAd = null;
        // Runs the pending "no ad" task and drops the timeout, as the timeout itself would.
        new MainActivityAction(activity, 0).run();
    }

    private static void continueAfterInterstitial(final MainActivity activity) {
        // Cleared first, because a shown interstitial cannot be shown again.
        activity.interstitialAd = null;
        // The action is taken and the field is cleared before it runs. It therefore runs at most
        // once, and an action that sets a new pendingAction is not wiped.
        final Runnable action = activity.pendingAction;
        activity.pendingAction = null;
        if (action != null) action.run();
        // This runs after the pending action, whether or not there was one.
        activity.showInterstitialAd();
    }
}
