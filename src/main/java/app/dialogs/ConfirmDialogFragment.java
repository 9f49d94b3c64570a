/*
 * Shows a yes/no confirmation dialog whose message and button labels come from public fields, and
 * reports a positive answer to the host activity. onAttach takes the ConfirmListener from the
 * attaching context, and onCreateDialog wires each button to a DialogButtonListener that reads it
 * back, so the fragment must be attached before a button is clicked.
 */
package app.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;

import androidx.fragment.app.DialogFragment;

import com.dravera.sudoku.R;

public class ConfirmDialogFragment extends DialogFragment {
    /**
     *  Marks the callback as handled without running the base implementation.
     */
    @Override
    public final void onAttach() {
        mCalled = true;
    }

    public ConfirmListener listener;
    public String messageText = "Delete";
    public String positiveLabel = "Yes";
    public String negativeLabel = "No";

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);

        try {
            // Fails with a clearer message when the context does not implement ConfirmListener.
            listener = (ConfirmListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(getActivity().toString()
                    + " must implement MyDialogListenerm");
        }
    }

    @Override
    public final Dialog onCreateDialog() {
        // Use the Builder class for convenient dialog construction.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.CustomDialogTheme);
        builder
                .setMessage(messageText)
                .setPositiveButton(positiveLabel, new DialogButtonListener(this, 1))
                .setNegativeButton(negativeLabel, new DialogButtonListener(this, 0));
        // Create the AlertDialog object and return it.
        return builder.create();
    }

}
