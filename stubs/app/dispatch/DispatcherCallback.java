// Stand-in for androidx.activity's NavigationEventHandler wrapping one OnBackPressedCallback (renamed).
package app.dispatch;

import androidx.activity.OnBackPressedCallback;

import registry.OnBackCallbackRegistry;

public final class DispatcherCallback {
    public final OnBackPressedCallback callback;
    public final OwnerCallbackBinding binding;
    public OnBackCallbackRegistry registry;
    public boolean enabled;

    public DispatcherCallback(OnBackPressedCallback callback, OwnerCallbackBinding binding) {
        this.callback = callback;
        this.binding = binding;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        if (registry != null) registry.callbackStack.refresh();
    }

    public void onBack() {
        callback.handleOnBackPressed();
    }

    public void remove() {
        if (registry != null) registry.remove(this);
        callback.handlers.remove(this);
    }
}
