package app.db;

import android.graphics.Color;

import app.util.ColorUtils;

/**
 * Plain holder of style settings; boxed fields use null to mean not set, while primitive fields
 * default to 0 or false.
 */
public final class CellStyle {
    public static final int colorPrimary = ColorUtils.primary;
    public static final int colorSecondary = ColorUtils.secondary;
    /**
     * Packed ARGB int in the form android.graphics.Color uses.
     */
    public static final int colorHighlight = 0xFFFAD5CD;
    public static final int colorMuted = Color.GRAY;

    /**
     * An unset enabled counts as false.
     */
    public final boolean getEnabled() {
        Boolean bool = this.enabled;
        return bool == null ? false : bool.booleanValue();
    }

    public String alignment;
    public Integer borderWidth;
    public Boolean dashed;
    public Integer minWidth;
    public Integer cornerRadius;
    public String hintText;
    public String errorText;
    public boolean animated;
    public boolean visible;
    public Boolean outlined;
    public int padding;
    public Boolean filled;
    public Boolean rounded;
    public Boolean shadowed;
    public Integer maxWidth;
    public String action;
    public String tag;
    public Boolean underlined;
    public Boolean enabled;
    public String iconName;
    public String titleText;
    public Boolean italic;
    public Boolean bold;
    public int opacity;
    public String color;
    public int paddingTop;
    public int paddingBottom;
    public int paddingLeft;
    public int paddingRight;
    public int gravity;
    public int textSize;
}
