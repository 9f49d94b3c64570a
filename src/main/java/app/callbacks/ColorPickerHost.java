package app.callbacks;

/**
 * Owner of a ColorPickerDialog.
 */
public class ColorPickerHost {
}
