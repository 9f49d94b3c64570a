// Stand-in for androidx.webkit's WebViewProviderAdapter / listener adapter (renamed).
package app.webcompat;

public final class DialogWrapper {
    public Object delegate;

    public DialogWrapper(Object delegate, int kind) {
    }
}
