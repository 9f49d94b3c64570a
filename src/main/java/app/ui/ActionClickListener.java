/*
 * Handles clicks for several screens from one class: the constructor's mode picks the onClick
 * branch and the type that target is cast to. Mode 0 exports the current game's given digits as an
 * 81-character string into an export dialog. Mode 1 opens the import dialog, mode 2 clears a text
 * field, mode 3 passes the click to a dialog and mode 4 toggles password masking. Any other mode
 * closes the settings screen. A target of the wrong type for its mode throws ClassCastException on
 * click.
 */
package app.ui;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.TextView;

import app.dispatch.ImportListener;
import app.model.GameRecord;
import app.input.BaseDialog;
import app.input.PasswordPanel;
import app.input.TextInputPanel;
import app.listeners.CellState;
import app.main.ExportPuzzleDialog;
import app.main.ImportPuzzleDialog;
import app.main.MainFragment;

import com.dravera.sudoku.SettingsActivity;

public final class ActionClickListener implements View.OnClickListener {

    /**
     * Selects the onClick branch; it must match the type of target, because each branch casts
     * target without checking it.
     */
    public final int mode;
    public final Object target;

    public ActionClickListener(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        // Used by two branches: it is the row counter of the export loop in mode 0 and the masked
        // flag in mode 4.
        int i = 0;
        Object target = this.target;
        switch (mode) {
            case 0:
                GameFragment gameFragment = (GameFragment) target;
                GameRecord gameRecord = gameFragment.game;
                if (gameRecord != null) {
                    try {
                        // 81 digits, row by row; only given cells are exported, others as '0'
                        StringBuilder stringBuilder = new StringBuilder(81);
                        while (i < 9) {
                            int j = 0;
                            while (j < 9) {
                                // Columns vary in the inner loop, so getCell is called as (column,
                                // row); a first row holding only a given 5 in its first column
                                // yields "500000000".
                                CellState cellState = gameRecord.getCell(j, i);
                                // A cell is written as a digit only when it exists, its kind is 1
                                // and its userValue is above 0.
                                if (cellState == null || cellState.kind != 1 || cellState.userValue <= 0) {
                                    stringBuilder.append('0');
                                    j++;
                                } else {
                                    stringBuilder.append(cellState.userValue);
                                    j++;    
                                }
                            }
                            i++;
                        }
                        String puzzle81 = stringBuilder.toString();
                        ExportPuzzleDialog exportDialog = new ExportPuzzleDialog();
                        Bundle exportDetails = new Bundle();
                        exportDetails.putString("puzzle81", puzzle81);
                        exportDialog.setArguments(exportDetails);
                        exportDialog.show(gameFragment.getParentFragmentManager(), "exportPuzzle");
                        return;
                    } catch (Exception e) {
                        // Any failure while building or showing the dialog appears as a toast with
                        // the exception message and does not propagate.
                        ToastUtil.show(gameFragment.getContext(), e.getMessage());
                    }
                }
                return;
            case 1:
                MainFragment main = (MainFragment) target;
                ImportPuzzleDialog importPuzzle = new ImportPuzzleDialog();
                // Before the dialog is shown under the tag importPuzzle, it gets an ImportListener
                // for this fragment with mode 2 as its loader.
                importPuzzle.loader = new ImportListener(main, 2);
                importPuzzle.show(main.getParentFragmentManager(), "importPuzzle");
                return;
            case 2:
                TextInputPanel textPanel = (TextInputPanel) target;
                if (textPanel.editText != null) {
                    Editable name = textPanel.editText.getText();
                    // Focus moves to the edit text only when the clicked view held it; the text is
                    // then cleared and the icon state refreshed.
                    if (view.hasFocus()) {
                        textPanel.editText.requestFocus();
                    }
                    if (name != null) {
                        name.clear();
                    }
                    textPanel.refreshIconState();
                }
                return;
            case 3:
                ((BaseDialog) target).handleClick();
                return;
            case 4:
                // Toggles password masking while keeping the cursor position
                PasswordPanel panel = (PasswordPanel) target;
                TextView textView = panel.textField;
                if (textView != null) {
                    // The cursor end is read before the transformation changes and restored
                    // afterwards only when it is 0 or more; getSelectionEnd returns -1 when there
                    // is no selection.
                    int sel = textView.getSelectionEnd();
                    if (panel.textField != null && (panel.textField.getTransformationMethod() instanceof PasswordTransformationMethod)) {
                        i = 1;
                    }
                    // Masked text becomes plain and plain text becomes masked.
                    if (i != 0) {
                        panel.textField.setTransformationMethod(null);
                    } else {
                        panel.textField.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }
                    if (sel >= 0) {
                        panel.textField.setSelection(sel);
                    }
                    panel.refreshIconState();
                }
                return;
            default:
                Activity activity = (SettingsActivity) target;
                // -1 is Activity.RESULT_OK, which is returned to the caller before the settings
                // activity finishes.
                activity.setResult(-1);
                activity.finish();
                return;
        }
    }
}
