/*
 * Callback that a confirmation dialog's host receives when the user confirms.
 */
package app.dialogs;

import androidx.fragment.app.DialogFragment;

public interface ConfirmListener {
    void onConfirm(DialogFragment dialog);
}
