/*
 * Turns a horizontal fling on the statistics screen into a mode step: leftward steps forward with
 * switchMode(1), rightward steps back with switchMode(-1).
 */
package app.statistics;

import android.view.GestureDetector;
import android.view.MotionEvent;

public final class SwipeGestureListener extends GestureDetector.SimpleOnGestureListener {
    public final StatisticsFragment screen;

    public SwipeGestureListener(StatisticsFragment self) {
        this.screen = self;
    }

    @Override
    public final boolean onDown(MotionEvent e) {
        // Claiming the down event is needed for the GestureDetector to report the later fling.
        return true;
    }

    @Override
    public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        if (e1 == null || e2 == null) return false;

        StatisticsFragment self = screen;
        // Flings during a running mode animation are ignored and left unhandled.
        if (self.isAnimating) return false;

        float dx = e2.getX() - e1.getX();
        float dy = e2.getY() - e1.getY();

        boolean mostlyHorizontal = Math.abs(dx) >= Math.abs(dy);
        // For example dx -120, dy 30 and velocityX 300 pass both tests and step forward; dx -60
        // fails the 80 pixel minimum.
        boolean enough = Math.abs(dx) >= 80f && Math.abs(velocityX) >= 120f;
        if (mostlyHorizontal && enough) {
            if (dx < 0f) {
                self.switchMode(1);
            } else {
                self.switchMode(-1);
            }
            return true;
        }
        return false;
    }
}
