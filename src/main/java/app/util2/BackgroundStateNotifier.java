package app.util2;

import android.util.Log;

import app.state.Refreshable;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;
import com.google.firebase.FirebaseApp;

public final class BackgroundStateNotifier implements com.google.android.gms.common.api.internal.b_2 {

    public static final AtomicReference instanceRef = new AtomicReference();

    /**
     * Holds FirebaseApp.LOCK while iterating a copy of the instances, so callbacks that change the
     * map cannot break the loop. Only opted-in instances are visited.
     */
    @Override
    public final void a(boolean background) {
        synchronized (FirebaseApp.LOCK) {
            for (FirebaseApp instance : (ArrayList<FirebaseApp>) new ArrayList(FirebaseApp.INSTANCES.values())) {
                if (instance.notifyBackgroundChanges.get()) {
                    Log.d("FirebaseApp", "Notifying background state change listeners.");
                    for (BackgroundListener listener
                            : instance.backgroundListeners) {
                        FirebaseApp owner = listener.app;
                        // Refreshes each listener's own app, and only on the move out of the
                        // background.
                        if (!background) {
                            ((Refreshable) owner.refresher.get()).refresh();
                        }
                    }
                }
            }
        }
    }
}
