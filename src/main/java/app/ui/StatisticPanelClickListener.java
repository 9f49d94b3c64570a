/*
 * With a row, each click goes to a new GameItemClickListener of kind 1 for that row. The
 * screen-number constructor keeps nothing, so clicks on those instances do nothing.
 */
package app.ui;

import android.view.View;

import app.view2.GameHistoryItemView;
import app.view2.GameItemClickListener;

/**
 * With a history row: opens that row's game, as its open button does. With a screen number (the
 * play and editor backgrounds): takes the click so it goes no further.
 */
public final class StatisticPanelClickListener implements View.OnClickListener {
    public final GameHistoryItemView row;

    public StatisticPanelClickListener(GameHistoryItemView row) {
        this.row = row;
    }

    /**
     * screen is not stored, so every instance built here behaves the same.
     */
    public StatisticPanelClickListener(int screen) {
        this.row = null;
    }

    @Override
    public void onClick(View view) {
        if (row != null) new GameItemClickListener(row, 1).onClick(view);
    }
}
