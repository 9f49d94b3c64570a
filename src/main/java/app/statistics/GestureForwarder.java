/*
 * Sits on the statistics list and passes every intercepted touch to the fragment's swipe
 * GestureDetector, so horizontal flings are seen even over list rows.
 */
package app.statistics;

import android.view.GestureDetector;
import android.view.MotionEvent;

import app.relay.EventRelay;

import androidx.recyclerview.widget.RecyclerView;

public final class GestureForwarder implements RecyclerView.OnItemTouchListener {
    public final StatisticsFragment screen;

    public GestureForwarder(StatisticsFragment screen) {
        this.screen = screen;
    }

    @Override
    public final void onTouchEvent(MotionEvent event) {
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent event) {
        EventRelay detector = screen.swipeDetector;
        // The relay may not be set yet; touches before then are simply not forwarded.
        if (detector != null) {
            ((GestureDetector) detector.target).onTouchEvent(event);
        }
        // Returning false keeps the list and its rows handling the touch as usual; the detector
        // only watches.
        return false;
    }
}
