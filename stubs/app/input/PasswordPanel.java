// Stand-in for Material TextInputLayout's password-toggle end-icon delegate (renamed).
package app.input;

import android.widget.EditText;

public class PasswordPanel {
    public EditText textField;

    public void refreshIconState() {
    }
}
