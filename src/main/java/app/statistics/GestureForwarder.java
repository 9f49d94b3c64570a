package app.statistics;

import android.view.GestureDetector;
import android.view.MotionEvent;

import app.relay.EventRelay;

import w1.g0_2;

public final class GestureForwarder implements g0_2 {
    public final StatisticsFragment screen;

    public GestureForwarder(StatisticsFragment screen) {
        this.screen = screen;
    }

    @Override
    public final void a(MotionEvent event) {
    }

    @Override
    public final boolean b(MotionEvent event) {
        // Feeds each event to the swipe detector when one exists, and always returns false.
        EventRelay detector = screen.swipeDetector;
        if (detector != null) {
            ((GestureDetector) detector.target).onTouchEvent(event);
        }
        return false;
    }
}
