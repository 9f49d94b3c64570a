/*
 * Click handler bound to one game history row, with its behaviour chosen by a mode fixed at
 * construction. In the delete mode it stores the row's id on the owning statistics fragment and
 * shows a localized yes/no confirm dialog. In any other mode it asks the fragment's main activity
 * to open that game by id and regime. Both paths treat the row's listener as a StatisticsFragment
 * and do nothing when it is null.
 */
package app.view2;

import app.dialogs.ConfirmDialogFragment;
import app.statistics.StatisticsFragment;
import app.util2.AppUtils;

import android.view.View;

import com.dravera.sudoku.MainActivity;
import com.dravera.sudoku.R;

public final class GameItemClickListener implements View.OnClickListener{
    /**
     * The row's fields are read at click time, not at construction, so setter calls made after the
     * listener is attached still take effect.
     */
    public final GameHistoryItemView position;
    public final int mode;
    public GameItemClickListener(GameHistoryItemView position, int mode){
        this.mode = mode;
        this.position = position;
    }
    @Override
    public final void onClick(View v){
        // mode 0 asks to delete the game, any other mode opens it
        switch (this.mode){
            case 0:
                Integer regim = position.gameId;
                ButtonObjListener buttonListener = position.buttonListener;
                if (buttonListener != null){
                    StatisticsFragment statisticsFragment = (StatisticsFragment) buttonListener;
                    // The id is left on the fragment while the dialog is open, and a null id is
                    // stored as it is.
                    statisticsFragment.pendingDeleteId = regim;
                    statisticsFragment.getChildFragmentManager();
                    ConfirmDialogFragment new_dialog = new ConfirmDialogFragment();
                    new_dialog.messageText = AppUtils.getStringResource(statisticsFragment.getContext(), R.string.delete_history_one_queation);
                    new_dialog.positiveLabel = AppUtils.getStringResource(statisticsFragment.getContext(), R.string.dialog_yes);
                    new_dialog.negativeLabel = AppUtils.getStringResource(statisticsFragment.getContext(), R.string.dialog_no);
                    // The dialog is shown with the fragment's mFragmentManager under the tag
                    // "dialog".
                    new_dialog.show(statisticsFragment.mFragmentManager,"dialog");
                }
            break;
            default:
                Integer str = position.gameId;
                Integer dateTimeStart = position.gameRegim;
                ButtonObjListener buttonListener_1 = position.buttonListener;
                if (buttonListener_1 != null){
                    MainActivity activity = ((StatisticsFragment) buttonListener_1).mainActivity;
                    // Opening needs both an activity and an id, while a null regime is still
                    // passed along.
                    if (activity != null && str != null){
                        activity.openScreen(1, "GAME_OPEN", str, dateTimeStart, true);
                    }
                }
        }
    }
}
