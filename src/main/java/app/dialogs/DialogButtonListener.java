/*
 * Handles a button of ConfirmDialogFragment: any nonzero action forwards the fragment to its
 * listener's onConfirm, while action 0 only checks that a listener was attached and otherwise does
 * nothing.
 */
package app.dialogs;

import android.content.DialogInterface;
import java.util.Objects;

public final class DialogButtonListener implements DialogInterface.OnClickListener {
    public final ConfirmDialogFragment fragment;
    public final int action;

    public DialogButtonListener(ConfirmDialogFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (action != 0) {
            ConfirmListener listener = fragment.listener;
            listener.onConfirm(fragment);
        } else {
            Objects.requireNonNull(fragment.listener);
        }
    }
}
