// Stand-in for androidx.navigationevent NavigationEventInput (renamed).
package back;

public abstract class OnBackCallbackBase {
    public abstract void onEnabledHandlersChanged(boolean enabled);
}
