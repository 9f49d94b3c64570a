/*
 * Dispatches a dialog click by kind. Kind 0 treats target as a BillingViewModel and data as the
 * list of plans, and starts billing for the clicked item. Any other kind treats target as a
 * GameFragment and data as a task, wrapped and run through the activity's rewarded-ad flow, or run
 * directly when ads are off.
 */
package app.dialogs;

import android.content.DialogInterface;
import android.os.Handler;

import com.dravera.sudoku.MainActivity;
import com.dravera.sudoku.R;
import com.google.android.gms.ads.rewarded.RewardedAd;

import java.util.List;

import app.dispatch.RunnableTask;
import app.game.GameCommandTask;
import app.game.GameFragment;
import app.listeners.BillingViewModel;
import app.listeners.MainActivityAction;
import app.listeners.PlanOption;
import tasks.ResultRunnable;
import app.ui.ToastUtil;

public final class OptionClickListener implements DialogInterface.OnClickListener {
    public final Object target, data;
    public final int kind;

    public OptionClickListener(int kind, Object target, Object data) {
        this.kind = kind;
        this.target = target;
        this.data = data;
    }

    @Override
    public void onClick(DialogInterface dialog, int identifier) {
        if (kind == 0) {
            final BillingViewModel host1 = (BillingViewModel) this.target;
            final List<PlanOption> plans = (List<PlanOption>) this.data;
            // The item index is the plan's index, since the chooser builds its items in list
            // order.
            PlanOption selected = plans.get(identifier);
            host1.launchBillingFlow(selected.planId);
            return;
        }
        final GameFragment Host2 = (GameFragment) this.target;
        final RunnableTask action = (RunnableTask) this.data;
        if (Host2.activity == null) return;
        if (Host2.getContext() != null) {
            ToastUtil.show(Host2.getContext(), Host2.getString(R.string.hint_ad_loading));
        }
        MainActivity ad = Host2.activity;
        RunnableTask Post = new RunnableTask(4, Host2, action);
        GameCommandTask resetAction2 = new GameCommandTask(Host2, 0);
        final Handler mainLooperHandler = ad.mainHandler;
        if (!ad.adsEnabled) {
            Post.run();
            return;
        }
        RewardedAd rewarded = ad.rewardedAd;
        if (rewarded != null) {
            ad.rewardEarned = false;
            rewarded.show(ad, new ResultRunnable(7, ad, Post));
            return;
        }
        // No ad is loaded yet, so the task and a reset command are parked on the activity while a
        // load starts.
        ad.backCallback = Post;
        ad.pendingDialog = resetAction2;
        ad.loadRewardedAd();
        final MainActivityAction backDialogCallback = ad.pendingRunnable;
        // Any earlier timeout is removed first so that only one is pending, then a new one is
        // posted for 15 seconds.
        if (backDialogCallback != null) {
            mainLooperHandler.removeCallbacks(backDialogCallback);
        }
        MainActivityAction timeout = new MainActivityAction(ad, 0);
        ad.pendingRunnable = timeout;
        mainLooperHandler.postDelayed(timeout, 15000L);
    }
}
