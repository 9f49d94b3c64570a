/*
 * Reward callback that sets the activity's rewardEarned flag before running the waiting action, so
 * the action already sees it set. kind is stored but not read here.
 */
package tasks;

import app.dispatch.RunnableTask;

import com.dravera.sudoku.MainActivity;

/**
 * Reward listener of a rewarded ad shown as soon as it loaded: the reward runs the action that was
 * waiting for the ad.
 */
public final class ResultRunnable {
    public final int kind;
    public final MainActivity activity;
    public final RunnableTask action;

    public ResultRunnable(int kind, MainActivity activity, RunnableTask action) {
        this.kind = kind;
        this.activity = activity;
        this.action = action;
    }

    public void onUserEarnedReward(Object reward) {
        activity.rewardEarned = true;
        action.run();
    }
}
