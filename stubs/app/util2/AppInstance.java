// Stand-in for FirebaseApp (renamed).
package app.util2;

import app.components.ComponentScope;
import app.inject.ValueProvider;

import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public class AppInstance {
    public static Map<String, AppInstance> INSTANCES;
    public static Object LOCK;

    public CopyOnWriteArrayList<BackgroundListener> backgroundListeners;
    public ComponentScope components;
    public AtomicBoolean notifyBackgroundChanges;
    public ValueProvider refresher;

    public String getPersistenceKey() {
        return null;
    }

    public void initialize() {
    }
}
