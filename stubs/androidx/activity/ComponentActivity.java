// Stand-in for androidx.activity ComponentActivity.
package androidx.activity;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ViewModelStoreOwner;

import app.startup2.ContextReadyListener;
import app.dispatch.DecorViewListener;
import app.dispatch.LifecycleEventAdapter;
import app.dispatch.OnBackPressedDispatcher;
import state.StateRegistry;

import java.util.ArrayList;

public class ComponentActivity extends Activity implements LifecycleOwner, ViewModelStoreOwner {
    public final LifecycleRegistry lifecycleRegistry = new LifecycleRegistry(this);
    public final ContextHelper contextHelper = new ContextHelper();
    public final SavedStateController savedStateController = new SavedStateController();
    public final DecorViewListener decorViewListener = new DecorViewListener();
    private ViewModelStore store;
    private OnBackPressedDispatcher backDispatcher;

    public ComponentActivity() {
        decorViewListener.activity = this;
        lifecycleRegistry.addObserver(new LifecycleEventAdapter(this, 0));
        lifecycleRegistry.addObserver(new LifecycleEventAdapter(this, 1));
        registerActivityLifecycleCallbacks(new LifecycleReporter());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // AndroidX also restores the saved-state registry from savedInstanceState here; this stub
        // only records the context and notifies listeners.
        contextHelper.context = this;
        for (ContextReadyListener listener : new ArrayList<>(contextHelper.listeners)) {
            listener.onContextAvailable(this);
        }
        super.onCreate(savedInstanceState);
    }

    public final void addContextListener(ContextReadyListener listener) {
        if (contextHelper.context != null) {
            listener.onContextAvailable(contextHelper.context);
        }
        contextHelper.listeners.add(listener);
    }

    @Override
    public LifecycleRegistry getLifecycle() {
        return lifecycleRegistry;
    }

    @Override
    public ViewModelStore getViewModelStore() {
        // AndroidX throws IllegalStateException when no Application is attached yet; this stub has
        // no such check.
        if (store == null) {
            Object retained = getLastNonConfigurationInstance();
            store = retained instanceof ViewModelStore ? (ViewModelStore) retained : new ViewModelStore();
        }
        return store;
    }

    @Override
    public Object onRetainNonConfigurationInstance() {
        // AndroidX wraps the store together with any custom retained object; this stub returns the
        // bare store.
        return store;
    }

    public OnBackPressedDispatcher getOnBackPressedDispatcher() {
        if (backDispatcher == null) {
            backDispatcher = new OnBackPressedDispatcher(() -> {
                // Every IllegalStateException is swallowed here; AndroidX rethrows any whose
                // message is not the after-onSaveInstanceState one.
                try {
                    super.onBackPressed();
                } catch (IllegalStateException e) {
                    // The platform refuses a back press after onSaveInstanceState.
                }
            });
        }
        return backDispatcher;
    }

    @Override
    public void onBackPressed() {
        if (!getOnBackPressedDispatcher().getCallbackHandler().callbackHandle.dispatchOnBackPressed()) {
            getOnBackPressedDispatcher().fallbackOnBackPressed.run();
        }
    }

    public static final class ContextHelper {
        public Context context;
        final ArrayList<ContextReadyListener> listeners = new ArrayList<>();
    }

    public static final class SavedStateController {
        public final StateRegistry registry = new StateRegistry();
    }

    private final class LifecycleReporter implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityPostCreated(Activity activity, Bundle savedInstanceState) {
            lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
        }

        @Override
        public void onActivityPostStarted(Activity activity) {
            lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START);
        }

        @Override
        public void onActivityPostResumed(Activity activity) {
            lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
        }

        @Override
        public void onActivityPrePaused(Activity activity) {
            lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
        }

        @Override
        public void onActivityPreStopped(Activity activity) {
            lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        }

        @Override
        public void onActivityPreDestroyed(Activity activity) {
            lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }
}
