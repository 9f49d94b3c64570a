// Stand-in for AppCompatActivity's OnContextAvailableListener lambda (renamed).
package app.startup2;

import android.content.Context;

public final class ContextReadyListener {
    public final Object activity;

    public ContextReadyListener(Object activity) {
        this.activity = activity;
    }

    /**
     * Does nothing, whereas AppCompatActivity's listener installs its delegate's view factory and
     * creates the delegate here.
     */
    public void onContextAvailable(Context context) {
    }
}
