// Stand-in for FirebaseApp.
package com.google.firebase;

import android.content.Context;

import app.components.ComponentScope;
import app.inject.ValueProvider;
import app.util2.BackgroundListener;

import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public class FirebaseApp {
    public static Map<String, FirebaseApp> INSTANCES;
    public static Object LOCK;

    public CopyOnWriteArrayList<BackgroundListener> backgroundListeners;
    public ComponentScope components;
    public AtomicBoolean notifyBackgroundChanges;
    public ValueProvider refresher;
    public Context context;
    public String name;

    /**
     * Always returns null here, whereas FirebaseApp builds this key from the encoded app name and
     * application ID.
     */
    public String getPersistenceKey() {
        return null;
    }

    public void initialize() {
    }

    /**
     * Never throws in this stub, unlike FirebaseApp, which throws IllegalStateException once the
     * app has been deleted.
     */
    public void ensureValid() {
    }
}
