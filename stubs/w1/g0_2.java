// Stand-in for androidx.recyclerview RecyclerView.OnItemTouchListener (R8 name w1.g0_2).
package w1;

import android.view.MotionEvent;

public interface g0_2 {
    void a(MotionEvent event);

    boolean b(MotionEvent event);
}
