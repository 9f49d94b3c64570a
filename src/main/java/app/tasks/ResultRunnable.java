package app.tasks;

import app.dispatch.RunnableTask;

import com.dravera.sudoku.MainActivity;

/**
 * Reward listener of an already loaded rewarded ad: the reward runs the waiting game action.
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
