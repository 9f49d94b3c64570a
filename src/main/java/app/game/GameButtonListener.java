/*
 * Handles clicks on the game screen's buttons, with the action code fixed at construction choosing
 * what a click does. Codes 0 to 2 only ask the activity to navigate, 3 swaps the board for a help
 * web page and back, and 7 and 8 flip a mode flag. The other codes change the fragment's game
 * state on the UI thread. Code 4 hands work to a GameActionTask, and 5 persists through
 * SaveGameTask on the background executor. Codes 6 and the digit action call into the fragment
 * (applyCellChange, recordMove). Actions 5, 6 and the digit action do nothing unless a game is
 * loaded, a cell is selected and the game has no end date.
 */
package app.game;

import android.content.pm.PackageInfo;
import android.os.Build;
import android.util.Log;
import android.view.View;

import app.actions.GameActionTask;
import app.db.BackgroundExecutor;
import app.dialogs.OptionClickListener;
import app.dispatch.RunnableTask;
import app.listeners.CellState;
import app.locale.LocaleUtils;
import app.util.AppUtils;
import app.widget.ToggleStyles;
import com.dravera.sudoku.MainActivity;
import com.dravera.sudoku.R;
import androidx.appcompat.app.AlertController;
import androidx.appcompat.app.AlertDialog;

/**
 * Click listener for the buttons of {@link GameFragment}; {@code action} selects
 * what a click does. Any action above 8 belongs to a number button whose tag
 * holds the digit.
 */
public final class GameButtonListener implements View.OnClickListener
{
    /**
     * The fragment that every action reads and changes; background tasks started here receive it
     * or values copied from it.
     */
    public final GameFragment game;

    /**
     * Codes 0 to 8 pick fixed actions; every other value, negatives included, takes the digit
     * entry path.
     */
    public final int action;

    public GameButtonListener(GameFragment game, int action) {
        this.action = action;
        this.game = game;
    }

    @Override
    public void onClick(View view) {

        switch (action){
            case 0: {
                MainActivity activity = game.activity;
                if (activity != null) {
                    activity.navigateTo(-1);
                }
                return;
            }
            case 1:{
                // Show the progress bar and open screen 4.
                GameFragment target = game;
                target.progressBar.setVisibility(View.VISIBLE);
                MainActivity activity = target.activity;
                if (activity != null) {
                    activity.openScreen(4, null, null, null, true);
                }
                return;
            }
            case 2:{
                MainActivity activity = game.activity;
                if (activity != null) {
                    activity.navigateTo(3);
                }
                return;
            }
            case 3: {
                // Toggle between the board and the help page.
                GameFragment target = game;
                // The board's visibility decides the direction: visible means switch to help,
                // anything else switches back to the board.
                if (target.gameView.getVisibility()==View.VISIBLE){

                    ToggleStyles.apply( target.helpButton, true );

                    // The help page is a locale-chosen raw resource whose name starts with
                    // "help_game_". It is then used as a format string that receives one version
                    // text.
                    int localeResId = LocaleUtils.getLocalizedResId( target.requireContext(), "help_game_" );
                    String helpHtml = AppUtils.readRawResource( target.getContext(), localeResId );

                    PackageInfo info = null;
                    try {
                        info = target.getActivity().getPackageManager().getPackageInfo( target.getActivity().getPackageName(), 0 );
                    } catch( Exception e ) {
                        e.printStackTrace();
                    }
                    // The inner format gives versionName, versionCode in parentheses, a space,
                    // then "API:" and the device's SDK level.
                    helpHtml = String.format(
                            helpHtml,
                            String.format( "%s (%d)\u0020API:%d", info.versionName, info.versionCode, Build.VERSION.SDK_INT )
                    );


                    target.helpWebView.loadDataWithBaseURL( "", helpHtml, "text/html", "utf-8", "" );
                    // Hiding the board while showing the web view keeps one of the two visible,
                    // which the visibility test on the next click relies on.
                    target.gameView.setVisibility( View.GONE );
                    target.helpWebView.setVisibility( View.VISIBLE );

                } else {
                    target.gameView.setVisibility( View.VISIBLE );
                    target.helpWebView.setVisibility( View.GONE );
                    ToggleStyles.apply( target.helpButton, false );
                }

                return;
            }
            case 4: {
                // Count the move and hand the game id to a background task.
                GameFragment game = this.game;
                if (game.game == null || game.game.dateEnd!=null){
                    return;
                }
                // undoCount rises here on the UI thread; the background task receives only the
                // game id and the code 1.
                game.game.undoCount++;
                int gameId = game.game.gameId;
                BackgroundExecutor.execute( new GameActionTask(game, gameId, 1) );
                return;
            }
            case 5: {
                // Erase the selected cell's value, or its notes when it has no value,
                // save the change and refresh the board.
                GameFragment game = this.game;
                if (game.game == null || game.selectedRow == null || game.selectedColumn == null || game.game.dateEnd!=null){
                    return;
                }
                CellState cellItem = game.game.getCell(game.selectedRow, game.selectedColumn);
                // A cell for which isUserEntered() is true is left unchanged, but the board is
                // still refreshed and redrawn below.
                if (cellItem != null && !cellItem.isUserEntered()) {

                    // The cell's prior cellIndex, boardIndex, givenValue and notes are captured
                    // before any change, so SaveGameTask can store them as the history record next
                    // to the new state.
                    int oldEntry = cellItem.cellIndex;
                    int oldSeconds = cellItem.boardIndex;
                    int oldHints = cellItem.givenValue;
                    String oldHist = cellItem.notes;

                    // One press clears the value if there is one and counts it in undoCount. Notes
                    // are cleared only when givenValue is already 0, so a cell with both a value
                    // and notes needs two presses.
                    if (cellItem.givenValue!=0){
                        cellItem.givenValue=0;
                        game.game.undoCount++;
                    }else {
                        cellItem.notes="";
                    }
                    // Without an id the database write is skipped, while the in-memory change
                    // stays.
                    if (game.game!=null && game.game.id!=null) {
                        int gameId = game.game.gameId;
                        // Null notes are passed as empty strings; the new and old values are
                        // copied into the task now, before it runs on the background executor.
                        BackgroundExecutor.execute( new SaveGameTask(gameId,  cellItem.cellIndex, cellItem.boardIndex, cellItem.givenValue, cellItem.notes!=null?cellItem.notes:"", oldEntry, oldSeconds, oldHints, oldHist!=null ? oldHist : "" ) );
                    }
                }
                game.refreshBoard();
                game.gameView.invalidate();
                return;
            }
            case 6: {
                // Use a hint on the selected cell. With premium and no hints left,
                // first ask whether to watch an ad.
                GameFragment game = this.game;
                if (game.game == null || game.selectedRow == null || game.selectedColumn == null || game.game.dateEnd!=null){
                    return;
                }
                CellState cellItem = game.game.getCell(game.selectedRow, game.selectedColumn);
                // No hint is given for a cell with isUserEntered() true, or for one whose
                // givenValue already equals userValue.
                if (cellItem == null || cellItem.isUserEntered() ||  cellItem.givenValue==cellItem.userValue) {
                    return;
                }

                // With premium and no hints left, the hint is wrapped in a RunnableTask and
                // offered through a dialog. The watch button's OptionClickListener receives that
                // task, cancel has no listener, and no hint is applied during this click.
                if (game.hasPremium() && game.hintsLeft<=0 ) {
                    RunnableTask hintTask= new RunnableTask( 6, game, cellItem);
                    MainActivity activity = game.activity;
                    // Without an activity or a context no dialog appears, and the click still
                    // returns without applying the hint.
                    if (activity!=null && game.getContext()!=null) {

                        AlertDialog.Builder builder = new AlertDialog.Builder( game.requireContext(), R.style.CustomDialogTheme );
                        AlertController.AlertParams params = builder.params;
                        // The number 5 fills the placeholder of the hint_ad_confirm text.
                        params.message = game.getString( new Object[]{5}, R.string.hint_ad_confirm );
                        OptionClickListener watchListener = new OptionClickListener( 1, game, hintTask );
                        params.positiveButtonText = params.context.getText( R.string.hint_ad_watch );
                        params.positiveButtonListener = watchListener;
                        params.negativeButtonText = params.context.getText( android.R.string.cancel );
                        params.negativeButtonListener = null;
                        builder.create().show();
                    }
                    return;
                }

                // Premium users spend one hint here; without premium the hint is applied and
                // hintsLeft is not touched.
                if (game.hasPremium() && game.hintsLeft > 0) {
                    game.hintsLeft--;

                }
                game.applyCellChange(cellItem);
                game.refreshBoard();
                game.gameView.invalidate();
                return;
            }
            case 7: {
                // Toggle the lock mode and refresh the board.
                GameFragment game = this.game;
                // Only the flag flips and the board refreshes; unlike the edit actions, no
                // invalidate call follows.
                game.lockMode=!game.lockMode;
                game.refreshBoard();
                return;
            }
            case 8: {
                // Toggle the notes mode and refresh the board.
                GameFragment game =  this.game;
                game.notesMode = !game.notesMode;
                game.refreshBoard();
                return;
            }
            default: {
                // A click with no view or no tag is ignored before any game state is read.
                if (view==null || view.getTag()==null) {
                    return;
                }
                // The button's tag holds the digit.
                int digit = AppUtils.parseIntOrNull( view.getTag().toString() );
                Log.d( "LOG_GAME", "Click "+digit );
                GameFragment game =  this.game;
                if (game.game == null || game.selectedRow == null || game.selectedColumn == null || game.game.dateEnd!=null){
                    return;
                }

                // The number buttons are reset before the cell checks, so this happens even when
                // the selected cell cannot be edited.
                game.resetNumberButtons();

                // The currently selected cell.
                CellState cellItem = game.game.getCell(game.selectedRow, game.selectedColumn);

                if (cellItem != null && !cellItem.isUserEntered()) {

                    // This copy is the before state that recordMove receives alongside the changed
                    // cell.
                    CellState oldItem = new CellState(cellItem);

                    if (game.notesMode) {
                        // In notes mode the digit toggles: an existing note is set to 0, a missing
                        // one to 1, and givenValue is untouched.
                        cellItem.setNote(digit, !cellItem.hasNote( digit ) ? 1 : 0);
                        game.recordMove(oldItem, cellItem);
                    } else {
                        int oldValue = cellItem.givenValue;
                        // The digit is stored whether or not it is right; userValue is the value
                        // it is checked against.
                        cellItem.givenValue = digit;
                        if(cellItem.userValue==digit){
                            // A correct digit is removed from the notes of the cell's peers, and
                            // the cell's own notes are cleared.
                            game.removeNoteFromPeers(cellItem.cellIndex, cellItem.boardIndex, digit);
                            cellItem.notes = "";
                            // Only a cell that was empty counts, so replacing a wrong digit with
                            // the right one does not raise trueCount.
                            if(oldValue==0)
                                game.game.trueCount++;
                            game.recordMove(oldItem, cellItem);
                            // finishGame runs after every correct entry, not only the last one.
                            game.finishGame( );

                        } else {
                            cellItem.notes = "";
                            // A wrong digit still clears the notes, raises errorCount and is
                            // recorded as a move.
                            game.game.errorCount++;
                            game.recordMove(oldItem, cellItem);

                        }
                    }
                }
                // Every digit click that passes the early checks ends with a refresh and a redraw,
                // even when the cell was not editable.
                game.refreshBoard();
                game.gameView.invalidate();
                return;
            }
        }
    }
}
