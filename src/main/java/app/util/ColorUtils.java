/*
 * Colour constants as Android ARGB ints, plus conversions between those ints and text.
 */
package app.util;

import android.graphics.Color;

/**
 * Fixed colours of the board, the digit buttons and the theme swatches.
 */
public class ColorUtils {
    public static final int primary = 0xFF1E88E5;
    public static final int secondary = 0xFFFFB300;

    public static final int colorUserValue = 0xFF1E88E5;
    public static final int colorErrorDay = 0xFFE3EEF9;
    public static final int colorErrorNight = 0xFF3C4A5C;
    public static final int colorFixed = 0xFFA3D2F8;
    public static final int colorSelected = 0xFFFFE082;
    public static final int colorEmptyCell = 0xFFFFF3E0;
    public static final int colorFilledCell = 0xFFE8F5E9;
    public static final int colorMarker = 0xFFFF6F00;

    public static final int notesTextColor = 0xFF1565C0;
    /**
     * Holds the same value as notesTextColor, so changing that constant changes both.
     */
    public static final int noteColor = notesTextColor;
    public static final int infoColor = 0xFF1565C0;
    public static final int successColor = 0xFF2E7D32;

    public static String toHex(int value) {
        // Gives unsigned hex with no '#' and no zero padding: toHex(255) gives "FF", and a value
        // with a nonzero top byte gives eight digits.
        return Integer.toHexString(value).toUpperCase();
    }

    public static int parse(String color) {
        // Accepts Color.parseColor's forms, '#RRGGBB', '#AARRGGBB' or a colour name, and throws
        // IllegalArgumentException for anything else.
        return Color.parseColor(color);
    }
}
