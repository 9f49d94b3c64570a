// Stand-in for androidx.webkit WebViewFeatureInternal (renamed).
package app.webcompat;

public final class FeatureSupport {
    public static final FeatureSupport WEB_MESSAGE_LISTENER = new FeatureSupport();

    public boolean isSupported() {
        return false;
    }

    public static UnsupportedOperationException unsupportedOperation() {
        return new UnsupportedOperationException("This method is not supported by the current version of the framework and the current WebView APK");
    }
}
