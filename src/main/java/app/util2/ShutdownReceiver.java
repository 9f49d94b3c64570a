/*
 * A broadcast receiver that initializes each registered FirebaseApp when a broadcast arrives. It
 * unregisters through the Context passed at construction, not the one given to onReceive, so that
 * Context must be the one it was registered on. Otherwise Android throws IllegalArgumentException.
 */
package app.util2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.collections.MapValues;

import java.util.concurrent.atomic.AtomicReference;
import com.google.firebase.FirebaseApp;

public final class ShutdownReceiver extends BroadcastReceiver {
    public static final AtomicReference receiverRef =
            new AtomicReference();

    public final Context context;

    public ShutdownReceiver(Context context) {
        this.context = context;
    }

    /**
     * Initializes every instance under FirebaseApp.LOCK, then unregisters itself, so one
     * registration handles a single broadcast.
     */
    @Override
    public final void onReceive(Context context, Intent intent) {
        synchronized (FirebaseApp.LOCK) {
            for (FirebaseApp instance : (Iterable<FirebaseApp>) (MapValues) FirebaseApp.INSTANCES.values()) {
                instance.initialize();
            }
        }
        this.context.unregisterReceiver(this);
    }
}
