/*
 * Click handler for the statistics mode switch: kind 1 steps the screen's mode back with
 * switchMode(-1), while kind 0 and any other kind step it forward with switchMode(1).
 */
package app.statistics;

import android.view.View;

public final class ActionClickListener implements View.OnClickListener {
    public final int kind;
    public final StatisticsFragment screen;

    public ActionClickListener(StatisticsFragment screen, int kind) {
        this.kind = kind;
        this.screen = screen;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                screen.switchMode(1);
                return;
            case 1:
                screen.switchMode(-1);
                return;
            default:
                screen.switchMode(1);
        }
    }
}
