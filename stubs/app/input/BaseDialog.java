// Stand-in for a Material TextInputLayout end-icon delegate (renamed).
package app.input;

public class BaseDialog {
    public void handleClick() {
    }
}
