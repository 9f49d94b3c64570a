/*
 * Builds a dialog that shows a puzzle string from the fragment arguments, its digit count, and
 * copy and share buttons. The string is read once under the "puzzle81" key, written into the text
 * field, and given to two PuzzleActionListener instances whose mode picks clipboard copy (0) or a
 * share chooser (1). The dialog is assembled through AlertController parameters with only an OK
 * button, which has no listener of its own.
 */
package app.main;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import androidx.appcompat.app.AlertController;
import app.util2.AppUtils;
import androidx.appcompat.app.AlertDialog;

import com.dravera.sudoku.R;

public class ExportPuzzleDialog extends DialogFragment
{
    @Override
    public final Dialog onCreateDialog()
    {
        // A missing argument falls back to an empty string, which gives a count of zero.
        String puzzle = requireArguments().getString("puzzle81", "");

        // ── Editable field ────────────────────────────────────
        View view = LayoutInflater.from(requireContext())
                                  .inflate(R.layout.dialog_export_puzzle, null);
        EditText edExportPuzzle = view.findViewById(R.id.edExportPuzzle);
        TextView countView = view.findViewById(R.id.tvExportCharCount);
        Button btCopy = view.findViewById(R.id.bExportCopy);
        Button btShare = view.findViewById(R.id.bExportShare);
        edExportPuzzle.setText(puzzle);
        edExportPuzzle.setTextColor(requireContext().getColor(R.color.colorBlack));
        // The count is set once and always coloured green here, unlike the import dialog, where
        // anything other than 81 turns gray.
        countView.setText(getString(new Object[]{AppUtils.countNumericChars(puzzle)}, R.string.import_puzzle_char_count));
        countView.setTextColor(requireContext().getColor(R.color.colorBrightGreen));
        btCopy.setOnClickListener(new PuzzleActionListener(this, puzzle, 0));
        btShare.setOnClickListener(new PuzzleActionListener(this, puzzle, 1));

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(requireContext(), R.style.CustomDialogTheme);
        AlertController.AlertParams params = alertDialogBuilder.params;
        params.title = params.context.getText(R.string.export_puzzle_title);
        params.view = view;
        params.positiveButtonText = params.context.getText(android.R.string.ok);
        // With no listener, pressing OK only closes the dialog.
        params.positiveButtonListener = null;

        return alertDialogBuilder.create();
    }
}
