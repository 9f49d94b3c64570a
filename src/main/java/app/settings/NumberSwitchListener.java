/*
 * Stores each number-display switch's new state in the shared CellStyle object and asks the host
 * activity to redraw the game views, so the change shows at once. Index 0 sets numTrueShow, 1 sets
 * numSelectShow and any other value sets numSelectAnyShow.
 */
package app.settings;

import android.widget.CompoundButton;

import app.db.CellStyle;

import com.dravera.sudoku.MainActivity;

public final class NumberSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final int index;
    public final SettingsFragment fragment;
    public final CellStyle settings;
    public NumberSwitchListener(SettingsFragment fragment, CellStyle settings, int index) {
        this.index = index;
        this.fragment = fragment;
        this.settings = settings;
    }
    /**
     * The setting is written even when the host is null; only the redraw is skipped then.
     */
    @Override public final void onCheckedChanged(CompoundButton compoundButton, boolean bl) {
        switch (this.index) {
            case 0: { //for swNumTrue
                settings.numTrueShow = bl;
                MainActivity host = fragment.activity;
                if (host != null) host.refreshGameViews();
                return;
            }
            case 1: { //for swNumSelect
                settings.numSelectShow = bl;
                MainActivity host = fragment.activity;
                if (host != null) host.refreshGameViews();
                return;
            }
            default: { //for swNumSelectAny
                settings.numSelectAnyShow = bl;
                MainActivity host = fragment.activity;
                if (host != null) host.refreshGameViews();
            }
        }
    }
}
