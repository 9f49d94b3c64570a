// Stand-in for Material TextInputLayout's clear-text end-icon delegate (renamed).
package app.input;

import android.widget.EditText;

public class TextInputPanel {
    public EditText editText;

    public void refreshIconState() {
    }
}
