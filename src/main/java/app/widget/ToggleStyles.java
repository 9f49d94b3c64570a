/*
 * Sets a tool button's selected state and its matching background in one call, so the two always
 * agree.
 */
package app.widget;

import android.widget.ImageButton;

import com.dravera.sudoku.R;

/**
 * Look of the on/off tool buttons (lock, notes, help).
 */
public final class ToggleStyles {
    private ToggleStyles() {
    }

    public static void apply(ImageButton button, boolean on) {
        button.setSelected(on);
        button.setBackgroundResource(on ? R.drawable.ic_layout_background_button_select_select : R.drawable.buttonselector);
    }
}
