/*
 * First phase of a mode swipe. It sets isAnimating, slides the history content 22% of its width
 * away from the swipe side, fades it to 0.35 over 140 ms and hands off to SwipeBackAnimation. At
 * the same time it fades the mode title out over 70 ms, and ViewRunnable kind 2 fades it back in.
 */
package app.statistics;

public final class SwipeOutAnimation implements Runnable {
    public final int direction;
    public final StatisticsFragment screen;
    public final int targetIndex;

    public SwipeOutAnimation(StatisticsFragment self, int targetIndex, int direction) {
        this.screen = self;
        this.targetIndex = targetIndex;
        this.direction = direction;
    }

    @Override
    public final void run() {
        StatisticsFragment self = screen;
        int targetIndex = this.targetIndex;
        // With no content view there is nothing to animate, so the mode switches at once and
        // isAnimating is left untouched.
        if (self.historyContent == null) {
            self.modeIndex = targetIndex;
            self.updateMode(true);
            return;
        }
        self.isAnimating = true;
        float width = (float) self.historyContent.getWidth();
        // A width of 0, as before layout, switches the mode without animating and clears
        // isAnimating at once.
        if (width > 0f) {
            float outDistance = width * 0.22f;
            int direction = this.direction;
            // With width 1000 and a positive direction, content leaves to -220 and the next mode
            // enters from 220; a negative direction mirrors both.
            float outX = direction > 0 ? -outDistance : outDistance;
            float inX = (direction > 0 ? width : -width) * 0.22f;
            // Running animations are cancelled first so the old end actions do not run against the
            // new ones.
            self.historyContent.animate().cancel();
            self.modeTitleView.animate().cancel();
            self.historyContent.animate()
                    .translationX(outX)
                    .alpha(0.35f)
                    .setDuration(140L)
                    .withEndAction(new SwipeBackAnimation(self, targetIndex, inX))
                    .start();
            self.modeTitleView.animate()
                    .alpha(0f)
                    .setDuration(70L)
                    .withEndAction(new ViewRunnable(self, 2))
                    .start();
        } else {
            self.modeIndex = targetIndex;
            self.updateMode(true);
            self.isAnimating = false;
        }
    }
}
