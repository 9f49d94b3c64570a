// Stand-in for androidx.webkit's WebViewProviderAdapter / listener adapter (renamed).
package app.webcompat;

public final class DialogWrapper {
    public final Object delegate;
    public final int kind;

    public DialogWrapper(Object delegate, int kind) {
        this.delegate = delegate;
        this.kind = kind;
    }
}
