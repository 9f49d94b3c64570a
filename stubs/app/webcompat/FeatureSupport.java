// Stand-in for androidx.webkit WebViewFeatureInternal (renamed).
package app.webcompat;

public final class FeatureSupport {
    public static FeatureSupport WEB_MESSAGE_LISTENER;

    public boolean isSupported() {
        return false;
    }

    /**
     * Returns null, whereas WebViewFeatureInternal builds a new exception; throwing this result
     * raises a NullPointerException instead.
     */
    public static UnsupportedOperationException unsupportedOperation() {
        return null;
    }
}
