package app.dialogs;

import android.content.DialogInterface;

/**
 * Action 1 is used for the positive button and 0 for the negative one.
 */
public final class DialogButtonListener implements DialogInterface.OnClickListener {
    public final ConfirmDialogFragment ConfirmDialogFragment;
    public final int action;

    public DialogButtonListener(ConfirmDialogFragment ConfirmDialogFragment, int action) {
        this.action = action;
        this.ConfirmDialogFragment = ConfirmDialogFragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Any nonzero action confirms; only action 0 skips onConfirm.
        if (action != 0) {
            ConfirmListener listener = this.ConfirmDialogFragment.listener;
            ConfirmDialogFragment ConfirmDialogFragment = this.ConfirmDialogFragment;
            listener.onConfirm(ConfirmDialogFragment);
        } else {
            // Only fails fast if no listener is attached.
            ConfirmDialogFragment.listener.getClass();;
        }
    }
}
