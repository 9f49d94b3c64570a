/*
 * Radio-group listener that takes check changes and does nothing with them.
 */
package app.ui;

import android.widget.RadioGroup;

public final class RadioListener implements RadioGroup.OnCheckedChangeListener {

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        // No-op: empty stub
    }
}
