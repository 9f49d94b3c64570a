/*
 * Shows a dialog where the user types or pastes an 81-digit puzzle and loads it with the positive
 * button. onCreateDialog builds the view and attaches a counter-only watcher and the paste button.
 * onStart runs after the dialog exists, so it fetches the positive button, disables it, and adds a
 * second watcher that also toggles the button. updateCharCount is the step both use: it counts
 * numeric characters, shows the count, turns it green at exactly 81 and enables the button only
 * then.
 */
package app.main;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import app.dispatch.ImportListener;
import androidx.appcompat.app.AlertController;
import androidx.appcompat.app.AlertDialog;
import app.util2.AppUtils;

import com.dravera.sudoku.R;

public class ImportPuzzleDialog extends DialogFragment {

    public ImportListener loader;

    @Override
    public final void onStart() {
        super.onStart();

        // Without a dialog there is no button to wire, so setup stops here.
        AlertDialog alertDialog = (AlertDialog) this.mDialog;
        if (alertDialog == null)
        {
            return;
        }

        // The positive button exists only once the dialog has been created, which is why this
        // wiring is in onStart rather than onCreateDialog.
        Button loadBtn = alertDialog.alert.positiveButton;
        // The button starts disabled, and the next updateCharCount call enables it again if the
        // field already holds 81 digits.
        loadBtn.setEnabled(false);

        EditText editText = alertDialog.findViewById(R.id.edImportPuzzle);
        TextView charCount = alertDialog.findViewById(R.id.tvImportCharCount);

        if (editText != null && charCount != null)
        {
            updateCharCount(charCount, editText.getText().toString(), loadBtn);
            // The watcher added in onCreateDialog stays attached. Each edit updates the counter
            // twice, but only this watcher touches the button.
            editText.addTextChangedListener(new ButtonCharCountWatcher(this, charCount, loadBtn));
        }

        // Setting the listener on the button directly replaces AlertDialog's default handler, so
        // tapping Load doesn't dismiss the dialog; mode 0 starts the import.
        loadBtn.setOnClickListener(new ImportPuzzleListener(this, alertDialog, 0));
    }


    @Override
    public final Dialog onCreateDialog()
    {
        View view = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_import_puzzle, null);
        EditText edImport = view.findViewById(R.id.edImportPuzzle);
        TextView charCount = view.findViewById(R.id.tvImportCharCount);
        Button btPaste = view.findViewById(R.id.bImportPaste);

        edImport.addTextChangedListener(new CharCountWatcher(this, charCount));
        // Sets the first counter value before any edit; the button is null because the positive
        // button doesn't exist yet.
        updateCharCount(charCount, edImport.getText().toString(), null);

        // Mode 1 makes the listener paste clipboard text into this field.
        btPaste.setOnClickListener(new ImportPuzzleListener(this, edImport, 1));


        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(requireContext(), R.style.CustomDialogTheme);
        AlertController.AlertParams params = alertDialogBuilder.params;
        params.title = params.context.getText(R.string.import_puzzle_title);
        params.view = view;
        params.positiveButtonText = params.context.getText(R.string.import_puzzle_load);
        params.positiveButtonListener = null;
        params.negativeButtonText = params.context.getText(android.R.string.cancel);
        params.negativeButtonListener = null;

        return alertDialogBuilder.create();
    }

    // Shared logic: update character count badge colour and enable/disable Load button
    public final void updateCharCount(TextView countView, String raw, Button loadBtn) {
        int count = AppUtils.countNumericChars(raw);
        countView.setText(getString(new Object[]{count}, R.string.import_puzzle_char_count));
        // For example, 81 digits give green and an enabled button, while 80 give gray and a
        // disabled one.
        int color = count == 81 ? R.color.colorBrightGreen : R.color.colorGray;
        countView.setTextColor(requireContext().getColor(color));
        if (loadBtn != null) loadBtn.setEnabled(count == 81);
    }
}
