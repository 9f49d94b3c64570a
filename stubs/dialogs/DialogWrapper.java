// Stand-in for Play Billing QueryProductDetailsParams.Builder (renamed dialogs.DialogWrapper).
package dialogs;

public final class DialogWrapper {
    public Object content;

    public DialogWrapper(int kind, boolean flag) {
    }
}
