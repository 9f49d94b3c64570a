/*
 * Touch listener chosen by kind. Kinds 0 and 1 treat the target as the statistics fragment and
 * feed each event to its swipe GestureDetector. Any other kind treats it as a BaseDialog: on each
 * finger lift it calls handleTap with tapPending showing whether the previous lift came within 300
 * ms. Every branch returns false, so the view still handles the touch itself.
 */
package app.statistics;

import android.os.SystemClock;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import app.base.BaseDialog;

public final class TouchDispatcher implements View.OnTouchListener {
    public final int kind;
    public final Object target;

    public TouchDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        switch (kind) {
            case 0:
                ((GestureDetector) ((StatisticsFragment) target).swipeDetector.target).onTouchEvent(event);
                return false;
            case 1:
                ((GestureDetector) ((StatisticsFragment) target).swipeDetector.target).onTouchEvent(event);
                return false;
            default:
                BaseDialog self = (BaseDialog) target;
                // A gap over 300 ms, or a negative one, clears tapPending before handleTap runs, so
                // handleTap sees whether the previous tap was recent.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    long diff = SystemClock.uptimeMillis() - self.lastTapTime;
                    if (diff < 0L || diff > 300L) self.tapPending = false;
                    self.handleTap();
                    // Marking the tap and its time after handleTap lets the next lift see it:
                    // lifts 200 ms apart reach handleTap with tapPending true, 400 ms apart with
                    // it false.
                    self.tapPending = true;
                    self.lastTapTime = SystemClock.uptimeMillis();
                }
                return false;
        }
    }
}
