// Stand-in for androidx.webkit WebViewFeature (renamed).
package app.features;

public final class FeatureCheck {
    /**
     * Always false here, whereas WebViewFeature asks the installed WebView whether it supports the
     * feature.
     */
    public static boolean isFeatureSupported(String feature) {
        return false;
    }
}
