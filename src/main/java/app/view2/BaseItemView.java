/*
 * Abstract base for list rows laid out as a LinearLayout, giving subclasses a name, a selected
 * flag, two image buttons and an optional button background resource id. Its setters only store
 * values; nothing here redraws the view or touches the buttons.
 */
package app.view2;

import android.content.Context;
import android.widget.ImageButton;
import android.widget.LinearLayout;

public abstract class BaseItemView extends LinearLayout {
    public ImageButton secondaryButton;
    public ImageButton primaryButton;
    public String name;
    public boolean selected;
    /**
     * Boxed, so it stays null until setButtonBackgroundResource is called.
     */
    public Integer buttonBackgroundResource;

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /**
     * Only records the flag, which subclasses can read from selected.
     */
    public void setSelect(boolean b) {
        this.selected = b;
    }

    public BaseItemView(Context context) {
        super(context);
    }

    public Integer getButtonBackgroundResource() {
        return buttonBackgroundResource;
    }

    public void setButtonBackgroundResource(Integer buttonBackgroundResource) {
        this.buttonBackgroundResource = buttonBackgroundResource;
    }
}
