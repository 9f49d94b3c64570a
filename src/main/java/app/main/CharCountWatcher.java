/*
 * Refreshes the import dialog's digit counter after each edit by calling updateCharCount, passing
 * no button so only the counter's text and colour change.
 */
package app.main;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

public final class CharCountWatcher implements TextWatcher {
    public final ImportPuzzleDialog dialog;
    public final TextView counter;
    public CharCountWatcher(ImportPuzzleDialog dialog, TextView counter) {
        this.dialog = dialog;
        this.counter = counter;
    }
    @Override public final void beforeTextChanged(CharSequence s, int start, int count, int after) {}
    @Override public final void onTextChanged(CharSequence s, int start, int before, int count) {}
    @Override public final void afterTextChanged(Editable s) {
        String text = s != null ? s.toString() : "";
        // The null button skips enabling and disabling; the watcher added in onStart handles the
        // button.
        dialog.updateCharCount(counter, text, null);
    }
}
