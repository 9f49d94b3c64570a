// Stand-in for the androidx.activity (callback, lifecycle owner) pair (renamed).
package app.dispatch;

import androidx.activity.OnBackPressedCallback;
import androidx.lifecycle.LifecycleOwner;

public final class OwnerCallbackBinding {
    public final OnBackPressedCallback callback;
    public final LifecycleOwner owner;

    public OwnerCallbackBinding(OnBackPressedCallback callback, LifecycleOwner owner) {
        this.callback = callback;
        this.owner = owner;
    }
}
