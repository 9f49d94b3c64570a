/*
 * Runnable that performs one of three MainActivity actions chosen by action: 0 runs the pending
 * dialog task, 1 shows an interstitial ad, and any other value loads a rewarded ad.
 */
package app.listeners;

import app.game.GameCommandTask;
import com.dravera.sudoku.MainActivity;

public final class MainActivityAction implements Runnable {
    public final int action;
    public final MainActivity activity;

    public MainActivityAction(MainActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0 -> {
                // The task is read before clearPendingCallbacks so it still runs once the pending
                // state is cleared.
                GameCommandTask task = this.activity.pendingDialog;
                this.activity.clearPendingCallbacks();
                if (task != null) {
                    task.run();
                }
            }
            case 1 -> {
                int i = MainActivity.DEFAULT_CODE;
                this.activity.showInterstitialAd();
            }
            default -> {
                int i = MainActivity.DEFAULT_CODE;
                this.activity.loadRewardedAd();
            }
        }
    }
}
