/*
 * Handles the import dialog's two click actions, chosen by mode. Mode 0 (Load) reads the host
 * AlertDialog's text, normalizes it, disables the Load button and queues a PuzzleImportTask on the
 * background executor; an exception shows a long toast with its message. Any other mode pastes the
 * first clipboard item's text into the edit field. The target holds the AlertDialog for mode 0 and
 * the EditText otherwise, and the casts depend on that pairing.
 */
package app.main;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import app.db.BackgroundExecutor;
import androidx.appcompat.app.AlertDialog;
import app.util2.AppUtils;

import com.dravera.sudoku.R;

public final class ImportPuzzleListener implements View.OnClickListener
{
    public final int mode;
    public final ImportPuzzleDialog importDialog;
    /**
     * KeyEvent.Callback is implemented by both Dialog and View, so one field can carry either
     * target.
     */
    public final KeyEvent.Callback target;

    public ImportPuzzleListener(ImportPuzzleDialog importDialog, KeyEvent.Callback context, int mode)
    {
        this.mode = mode;
        this.importDialog = importDialog;
        this.target = context;
    }

    @Override
    public final void onClick(View v) {
        if (mode == 0)
        {
            Fragment fragment = importDialog;
            AlertDialog host = (AlertDialog) target;
            EditText edText = host.findViewById(R.id.edImportPuzzle);
            if (edText == null) return;
            try {
                String puzzle = AppUtils.normalizePuzzle(edText.getText()
                                                               .toString());
                // The button is disabled before the task is queued, so a second tap can't queue
                // another import.
                host.alert.positiveButton.setEnabled(false);
                BackgroundExecutor.execute(new PuzzleImportTask(fragment, puzzle, host));
            } catch (Exception e) {
                Toast.makeText(fragment.requireContext(),
                               fragment.getString(new Object[]{e.getMessage()}, R.string.import_puzzle_error),
                               Toast.LENGTH_LONG).show();
            }
        }
        else
        {
            EditText context = (EditText) target;
            ClipboardManager clipboard = (ClipboardManager) importDialog.requireContext()
                                                                        .getSystemService(android.content.Context.CLIPBOARD_SERVICE);
            // An empty clipboard or a first item without text leaves the field unchanged.
            if (clipboard != null && clipboard.hasPrimaryClip() && clipboard.getPrimaryClip() != null) {
                ClipData.Item item = clipboard.getPrimaryClip()
                                              .getItemAt(0);
                if (item != null && item.getText() != null) {
                    context.setText(item.getText());
                    // Puts the caret after the pasted text; setText has already fired the
                    // watchers, which update the count.
                    context.setSelection(context.getText()
                                                .length());
                }
            }
        }
    }
}
