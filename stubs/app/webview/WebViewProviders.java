// Stand-in for androidx.webkit WebViewCompat provider lookup (renamed).
package app.webview;

import android.webkit.WebView;

import app.webcompat.DialogWrapper;

public final class WebViewProviders {
    public static int version;

    public static DialogWrapper getProvider(WebView webView) {
        return null;
    }
}
