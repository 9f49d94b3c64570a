package app.dialogs;

import androidx.fragment.app.o_2;

/**
 * Implemented by the hosting context; receives the dialog when its positive button is clicked.
 */
public interface ConfirmListener {
    void onConfirm(o_2 dialog);
}
