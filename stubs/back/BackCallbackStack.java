// Stand-in for the androidx.navigationevent handler stack (renamed).
package back;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import app.dispatch.DispatcherCallback;

public final class BackCallbackStack {
    public final Deque<DispatcherCallback> handlers = new ArrayDeque<>();
    public final List<OnBackCallbackBase> inputs = new ArrayList<>();
    public boolean hasEnabled;

    public DispatcherCallback firstEnabled() {
        for (DispatcherCallback handler : handlers) {
            if (handler.enabled) return handler;
        }
        return null;
    }

    public void refresh() {
        boolean enabled = firstEnabled() != null;
        if (enabled == hasEnabled) return;
        hasEnabled = enabled;
        for (OnBackCallbackBase input : inputs) {
            input.onEnabledHandlersChanged(enabled);
        }
    }
}
