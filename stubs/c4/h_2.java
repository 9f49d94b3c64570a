// Stand-in for Google Mobile Ads AdView (R8 name h_2); it loads nothing, so it stays empty.
package c4;

import android.content.Context;
import android.widget.FrameLayout;

public class h_2 extends FrameLayout {
    public h_2(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(g_2 size) {
    }

    public void b(f_2 request) {
    }

    public void c() {
    }

    public void d() {
    }

    public void a() {
    }
}
