/*
 * Watches the import text field and, after each edit, hands its text, the counter view and the
 * Load button to the dialog's updateCharCount, which redraws the count and enables the button only
 * at exactly 81 digits.
 */
package app.main;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.TextView;

public final class ButtonCharCountWatcher implements TextWatcher {
    public final ImportPuzzleDialog dialog;
    public final TextView counter;
    public final Button button;
    public ButtonCharCountWatcher(ImportPuzzleDialog dialog, TextView counter, Button button) {
        this.dialog = dialog;
        this.counter = counter;
        this.button = button;
    }
    @Override public final void beforeTextChanged(CharSequence s, int start, int count, int after) {}
    @Override public final void onTextChanged(CharSequence s, int start, int before, int count) {}
    @Override public final void afterTextChanged(Editable s) {
        // A null Editable counts as empty text, so the counter shows zero and the button is
        // disabled.
        String text = s != null ? s.toString() : "";
        dialog.updateCharCount(counter, text, button);
    }
}
