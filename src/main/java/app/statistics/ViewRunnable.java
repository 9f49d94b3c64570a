/*
 * Runnable chosen by kind for the statistics screen. Kind 0 ends a mode animation by clearing
 * isAnimating. Kind 1 loads the history and posts the outcome to BackgroundExecutor's handler. Any
 * other kind fades the mode title back to full alpha over 200 ms.
 */
package app.statistics;

import app.db.BackgroundExecutor;
import app.dispatch.RunnableTask;

public final class ViewRunnable implements Runnable {
    public final int kind;
    public final StatisticsFragment screen;

    public ViewRunnable(StatisticsFragment screen, int kind) {
        this.kind = kind;
        this.screen = screen;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                screen.isAnimating = false;
                return;
            case 1:
                final StatisticsFragment self = screen;
                String message;
                try {
                    self.loadHistory();
                    // An empty message means the load succeeded; on failure the exception's
                    // message, which may be null, is passed on instead.
                    message = "";
                } catch (Exception e) {
                    e.printStackTrace();
                    message = e.getMessage();
                }
                // The fragment and message go to RunnableTask kind 13, posted through the handler
                // rather than handled on this thread.
                BackgroundExecutor.handler.post(new RunnableTask(13, self, message));
                return;
            default:
                screen.modeTitleView.animate()
                        .alpha(1f)
                        .setDuration(200L)
                        .start();
        }
    }
}
