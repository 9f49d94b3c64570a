/*
 * Holds a final reference to its colour picker dialog; the kind argument is not stored.
 */
package app.common;

import app.dialogs.ColorPickerDialog;

/**
 * Link from the colour picker view back to the dialog that created it.
 */
public final class DialogWrapper {
    public final ColorPickerDialog target;

    public DialogWrapper(ColorPickerDialog target, int kind) {
        this.target = target;
    }
}
