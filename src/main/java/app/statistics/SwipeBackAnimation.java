/*
 * Second phase of a mode swipe, run after the content has slid out. It switches to the target mode
 * and redraws via updateMode(true). It then places the content at startX, faded to 0.35. Over 200
 * ms it slides the content back to 0 at full alpha, after which ViewRunnable kind 0 clears
 * isAnimating.
 */
package app.statistics;

public final class SwipeBackAnimation implements Runnable {
    public final float startX;
    public final StatisticsFragment screen;
    public final int targetIndex;

    public SwipeBackAnimation(StatisticsFragment self, int targetIndex, float startX) {
        this.screen = self;
        this.targetIndex = targetIndex;
        this.startX = startX;
    }

    @Override
    public final void run() {
        StatisticsFragment self = screen;
        int targetIndex = this.targetIndex;
        float startX = this.startX;
        self.modeIndex = targetIndex;
        self.updateMode(true);
        self.historyContent.setTranslationX(startX);
        self.historyContent.setAlpha(0.35f);
        self.historyContent.animate()
                .translationX(0f)
                .alpha(1f)
                .setDuration(200L)
                .withEndAction(new ViewRunnable(self, 0))
                .start();
    }
}
