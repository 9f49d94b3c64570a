/*
 * Click handler for the statistics screen's buttons. Kind 0 asks the main activity, if attached,
 * to navigate with -1. Any other kind, when the view model holds games, clears any pending
 * single-game deletion and shows a yes/no dialog asking to delete the whole history.
 */
package app.statistics;

import android.view.View;

import com.dravera.sudoku.MainActivity;
import com.dravera.sudoku.R;

import app.dialogs.ConfirmDialogFragment;
import app.util2.AppUtils;

public final class StatisticButtonListener implements View.OnClickListener {
    public final int kind;
    public final StatisticsFragment screen;

    public StatisticButtonListener(StatisticsFragment screen, int kind) {
        this.kind = kind;
        this.screen = screen;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                MainActivity activity = screen.mainActivity;
                if (activity != null) activity.navigateTo(-1);
                return;
            default:
                final StatisticsFragment self = screen;
                StatisticsViewModel mdl = self.viewModel;
                if (mdl.games != null) {
                    // The pending id is cleared, and clearPendingDelete is called, before the
                    // dialog appears, so no single game stays marked while the delete-all question
                    // is open.
                    self.pendingDeleteId = null;
                    self.clearPendingDelete();
                    ConfirmDialogFragment sure = new ConfirmDialogFragment();
                    sure.messageText = AppUtils.getStringResource(self.getContext(), R.string.delete_history_all_queation);
                    sure.positiveLabel = AppUtils.getStringResource(self.getContext(), R.string.dialog_yes);
                    sure.negativeLabel = AppUtils.getStringResource(self.getContext(), R.string.dialog_no);
                    sure.show(self.mFragmentManager, "dialog");
                }
        }
    }
}
