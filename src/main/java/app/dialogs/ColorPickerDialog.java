/*
 * Shows a ColorPickerView as the dialog's content; the view is built in onCreate from initialColor
 * and showValues, so set those and owner before the dialog is shown.
 */
package app.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.dravera.sudoku.R;

import app.callbacks.ColorPickerHost;
import app.common.DialogWrapper;
import java.util.Objects;

public final class ColorPickerDialog extends Dialog {
    public ColorPickerHost owner;
    public int initialColor;
    public boolean showValues;

    public ColorPickerDialog(Context context) {
        super(context);
    }

    @Override
    public void cancel() {
        // Cancelling throws unless owner has been assigned.
        Objects.requireNonNull(owner);
        super.cancel();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The wrapper lets the view reach this dialog so it can dismiss it after a pick.
        DialogWrapper host = new DialogWrapper(this, 1);
        ColorPickerView colorPickerView = new ColorPickerView(getContext(), host, initialColor, showValues);
        setContentView(colorPickerView);
        setTitle(R.string.selectColor);
    }
}
