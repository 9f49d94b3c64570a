package tasks;

import app.dispatch.RunnableTask;

import com.dravera.sudoku.MainActivity;

/**
 * Reward listener of a rewarded ad. No ad is ever shown here, so nothing calls it.
 */
public final class ResultRunnable {
    public ResultRunnable(int kind, MainActivity activity, RunnableTask action) {
    }
}
