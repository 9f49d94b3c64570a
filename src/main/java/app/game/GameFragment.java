/*
 * Runs one 9 by 9 sudoku board screen: it builds the board, digit pad and tool buttons, reads and
 * writes games in the app's SQLite database, and redraws counters and highlights from the
 * GameRecord held in game. onStart clears game, shows the spinner, queues GameCommandTask on
 * BackgroundExecutor and posts the clock loop on uiHandler, and refreshBoard later fills the
 * screen once game is set. Hints and moves are queued as SaveGameTask, and game totals as
 * SaveGameStatsTask on pause and at the end. When every non-clue cell holds its solution,
 * finishGame marks the game ended, may request an in-app review, saves the totals and starts the
 * end effect on timerHandler.
 */
package app.game;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.emoji2.text.s_2;
import androidx.fragment.app.Fragment;

import app.callbacks.ResultRunnable;
import app.db.AppSettings;
import app.db.BackgroundExecutor;
import app.db.GameDatabase;
import app.dialog.DialogWrapper;
import androidx.lifecycle.ViewModelProvider;
import app.listeners.CellState;
import app.model.GameRecord;
import app.playservice.BindingTask;
import app.playservice.ServiceBinder;
import app.random.RandomUtils;
import app.review.ReviewClient;
import app.review.ReviewRequestCallback;
import app.reviewerror.ReviewErrors;
import app.util.ColorUtils;
import app.time.DateTimeFormatUtil;
import app.ui.ToastUtil;
import app.ui.StatisticPanelClickListener;
import app.util.AppUtils;
import app.widget.ToggleStyles;

import com.dravera.sudoku.GameView;
import com.dravera.sudoku.MainActivity;
import com.dravera.sudoku.R;
import com.dravera.sudoku.TheAppl;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.firebase_auth_api.q_2;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;

import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.concurrent.locks.ReentrantLock;

public class GameFragment extends Fragment {

    /**
     * Labels of the finished-game panel. They stay null when the layout has no llWinStats view,
     * which is why updateWinStats checks each one before writing.
     */
    public TextView winTimeText;
    public TextView winTrueCountText;
    public TextView winHintsText;
    public TextView winErrorsText;

    /**
     * Board size used by the loops here. The nested loops bound both indexes by boardRows, so
     * boardColumns alone only limits the selection check in refreshBoard.
     */
    public final int boardRows = 9;
    public final int boardColumns = 9;
    /**
     * Host activity, set in onAttach. It stays null when the context is not a MainActivity, so
     * every use below (ads, review request) is guarded by a null check.
     */
    public MainActivity activity;
    public GameView gameView;
    public WebView helpWebView;
    public ImageButton helpButton;
    public TextView fullStatText;
    public TextView timeText;
    /**
     * lockMode makes refreshBoard grey out digits already present around the selected cell;
     * notesMode makes it mark the digits noted in that cell. ToggleStyles draws each mode on its
     * toggle button.
     */
    public boolean lockMode = false;
    public boolean notesMode = false;
    public LinearLayout numberLayout;
    public LinearLayout buttonHelpLayout;
    public LinearLayout myInfoLayout;
    public TextView trueCountText;
    public TextView hintCountText;
    public TextView errorCountText;
    public ImageButton numFillButton;
    public TextView errorMessageText;
    public ImageButton lockButton;
    public ImageButton notesButton;
    public TextView hintRemainingText;
    /**
     * Game on screen. onStart sets it to null until loading finishes, and createGame sets it to
     * null when generation fails. Most methods read it without a check, so they are meant to run
     * only once it is set.
     */
    public GameRecord game;
    /**
     * Shown in hintRemainingText only to premium users on an unfinished game; nothing in this
     * class lowers it.
     */
    public int hintsLeft = 5;
    /**
     * Selected cell, both null when nothing is selected. refreshBoard uses them only when both lie
     * in 0..8, and finishGame clears them.
     */
    public Integer selectedRow;
    public Integer selectedColumn;
    public View rootView;
    public final Handler uiHandler = new Handler(Looper.getMainLooper());
    /**
     * Set when the screen is created; the clock loop of uiUpdateRunnable runs while it is set.
     */
    public Date startTime = new Date();
    /**
     * Clock loop started in onStart and removed in onStop and onDestroyView. It and timerRunnable
     * differ only in the integer passed with this fragment.
     */
    public final TickRunnable uiUpdateRunnable = new TickRunnable(this, 0);
    /**
     * Original digit text color. Zero means it has not been captured yet, and then
     * resetNumberButtons leaves text colors as they are.
     */
    public int defaultTextColor = 0;
    //panel for finished game
    public View winStatsView;
    //timer
    public final Handler timerHandler = new Handler(Looper.getMainLooper());
    /**
     * Guards the end-of-game loop. finishGame sets it and posts timerRunnable; resetGameLayout and
     * onDestroyView clear it and remove pending posts.
     */
    public boolean timerRunning = false;
    public final TickRunnable timerRunnable = new TickRunnable(this, 1);
    //progressbar
    public ProgressBar progressBar;
    //numbers
    public Button digitButton1;
    public Button digitButton2;
    public Button digitButton3;
    public Button digitButton4;
    public Button digitButton5;
    public Button digitButton6;
    public Button digitButton7;
    public Button digitButton8;
    public Button digitButton9;


    /**
     * Fragments need a public constructor with no arguments so the system can recreate them.
     */
    public GameFragment() {
    }

    /**
     * Marks the callback as handled by setting mCalled directly, and asks ViewModelProvider for
     * this fragment's GameHelpViewModel, which creates it on first use and returns the same
     * instance later.
     */
    @Override
    public final void onActivityCreated() {
        mCalled = true;

        GameHelpViewModel model = new ViewModelProvider(this).get(GameHelpViewModel.class);
    }

    public final void logDebug(String message) {
        // Debug output under the LOG_GAME tag; the catch blocks here pass exception messages
        // through it.
        Log.d("LOG_GAME", message);
    }

    /**
     * Keeps the context as the host activity. When the cast fails the failure is reported and
     * activity stays null, and later calls on it are skipped.
     */
    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        try {
            activity = (MainActivity) context;
        } catch (ClassCastException e) {
            app.util.FailureLog.reportClassCast(context, " должен реализовывать интерфейс OnMainFragmentListener");
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ReentrantLock gameLock = new ReentrantLock();
    }

    /**
     * Inflates the layout, caches its views in fields and attaches every listener. The spinner is
     * shown and the info panel hidden here; refreshBoard later decides what is visible.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater,
                                   ViewGroup container,
                                   Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.game_fragment, container, false);

        gameView = rootView.findViewById(R.id.imagePictureView);
        // Passes whatever game holds now, which may be null; onStart clears both game and the
        // board's copy again before loading.
        gameView.setCurrentGameRegion(game);

        helpWebView = rootView.findViewById(R.id.wvHelp);
        helpWebView.getSettings().setDefaultTextEncodingName("UTF-8");

        helpButton = rootView.findViewById(R.id.ibHelp);
        // Each tool button gets a GameButtonListener with its own code: 0 exit, 1 statistics, 2
        // settings, 3 help, 4 undo, 5 erase, 6 number fill, 7 lock and 8 notes.
        helpButton.setOnClickListener(new GameButtonListener(this, 3));

        numberLayout = rootView.findViewById(R.id.llNum);
        buttonHelpLayout = rootView.findViewById(R.id.llButtonHelp);

        trueCountText = rootView.findViewById(R.id.tvTrueCount);
        errorCountText = rootView.findViewById(R.id.tvErrorCount);
        fullStatText = rootView.findViewById(R.id.tvFullStat1);
        hintCountText = rootView.findViewById(R.id.tvHintCount);
        timeText = rootView.findViewById(R.id.tvTime);

        ImageButton undoButton = rootView.findViewById(R.id.ibUndo);
        undoButton.setOnClickListener(new GameButtonListener(this, 4));
        ImageButton eraseButton = rootView.findViewById(R.id.ibErase);
        eraseButton.setOnClickListener(new GameButtonListener(this, 5));
        numFillButton = rootView.findViewById(R.id.ibNumFill);
        hintRemainingText = rootView.findViewById(R.id.tvHintRemaining);
        numFillButton.setOnClickListener(new GameButtonListener(this, 6));
        lockButton = rootView.findViewById(R.id.ibLock);
        lockButton.setOnClickListener(new GameButtonListener(this, 7));
        notesButton = rootView.findViewById(R.id.ibNotes);
        notesButton.setOnClickListener(new GameButtonListener(this, 8));

        digitButton1 = rootView.findViewById(R.id.b1);
        digitButton2 = rootView.findViewById(R.id.b2);
        digitButton3 = rootView.findViewById(R.id.b3);
        digitButton4 = rootView.findViewById(R.id.b4);
        digitButton5 = rootView.findViewById(R.id.b5);
        digitButton6 = rootView.findViewById(R.id.b6);
        digitButton7 = rootView.findViewById(R.id.b7);
        digitButton8 = rootView.findViewById(R.id.b8);
        digitButton9 = rootView.findViewById(R.id.b9);

        // The nine digit buttons share one listener instance with code 9, so only the clicked view
        // passed to onClick tells the digits apart.
        GameButtonListener numberListener = new GameButtonListener(this, 9);
        digitButton1.setOnClickListener(numberListener);
        digitButton2.setOnClickListener(numberListener);
        digitButton3.setOnClickListener(numberListener);
        digitButton4.setOnClickListener(numberListener);
        digitButton5.setOnClickListener(numberListener);
        digitButton6.setOnClickListener(numberListener);
        digitButton7.setOnClickListener(numberListener);
        digitButton8.setOnClickListener(numberListener);
        digitButton9.setOnClickListener(numberListener);

        // Board touches go to a DialogWrapper built with code 11.
        gameView.setOnGameViewListener(new DialogWrapper(this, 11));

        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);

        ((RelativeLayout) rootView.findViewById(R.id.rlBackground)).setOnClickListener(new StatisticPanelClickListener(1));
        ((ImageButton) rootView.findViewById(R.id.ibExit)).setOnClickListener(new GameButtonListener(this, 0));
        ((ImageButton) rootView.findViewById(R.id.ibStatistics)).setOnClickListener(new GameButtonListener(this, 1));
        ((ImageButton) rootView.findViewById(R.id.ibSettings)).setOnClickListener(new GameButtonListener(this, 2));

        progressBar = rootView.findViewById(R.id.progressBar);

        // Tints the spinner black. It stays visible until refreshBoard hides it.
        progressBar.getIndeterminateDrawable().setColorFilter(Color.BLACK, PorterDuff.Mode.SRC_IN);
        progressBar.setVisibility(View.VISIBLE);

        errorMessageText = rootView.findViewById(R.id.tvErrorMes);

        myInfoLayout = rootView.findViewById(R.id.llMyInfo);
        myInfoLayout.setVisibility(View.GONE);

        // The win panel and its two buttons are looked up with null checks, so a layout without
        // them still works and the related fields stay null.
        winStatsView = rootView.findViewById(R.id.llWinStats);
        if (winStatsView != null) {
            // hide the panel by default
            winStatsView.setVisibility(View.GONE);
            winTimeText = winStatsView.findViewById(R.id.tvWinTime);
            winTrueCountText = winStatsView.findViewById(R.id.tvWinTrueCount);
            winErrorsText = winStatsView.findViewById(R.id.tvWinErrors);
            winHintsText = winStatsView.findViewById(R.id.tvWinHints);
        }

        Button winNewGame = rootView.findViewById(R.id.bWinNewGame);
        if (winNewGame != null) {
            winNewGame.setOnClickListener(new MenuClickListener(this, 0));
        }

        Button winContinue = rootView.findViewById(R.id.bWinContinue);
        if (winContinue != null) {
            winContinue.setOnClickListener(new MenuClickListener(this, 1));
        }

        return rootView;
    }

    /**
     * Stops both repeating loops before the views go away, so no queued run touches a destroyed
     * view. The help page is loaded blank and destroyed, and the field is nulled so onPause and
     * onResume skip it.
     */
    @Override
    public final void onDestroyView() {
        uiHandler.removeCallbacks(uiUpdateRunnable);
        timerRunning = false;
        timerHandler.removeCallbacks(timerRunnable);
        if (helpWebView != null) {
            helpWebView.loadUrl("about:blank");
            helpWebView.destroy();
            helpWebView = null;
        }
        if (gameView != null) {
            // Drops the board's bitmap reference along with the view.
            gameView.bitmap = null;
        }
        mCalled = true;
    }

    /**
     * Pauses the help page, then queues a save of the game totals each time the screen leaves the
     * foreground, if a game with an id is loaded.
     */
    @Override
    public final void onPause() {
        if (helpWebView != null) {
            helpWebView.onPause();
        }

        mCalled = true;
        saveGameState();
    }

    /**
     * Resumes the help page and asks the activity to load a rewarded ad. onStart asks too, so a
     * fresh start asks twice.
     */
    @Override
    public final void onResume() {
        mCalled = true;

        if (helpWebView != null) {
            helpWebView.onResume();
        }

        if (activity != null) {
            activity.loadRewardedAd();
        }
    }

    /**
     * Every start reloads from scratch: the layout is reset to the playing state, the old game is
     * dropped and a background command is queued before the clock loop is posted.
     */
    @Override
    public final void onStart() {
        mCalled = true;

        resetGameLayout();

        if (activity != null) {
            activity.loadRewardedAd();
        }

        errorMessageText.setVisibility(View.GONE);

        // Until a game is set again, refreshBoard finds game null and only hides the spinner.
        game = null;
        gameView.setCurrentGameRegion(null);
        progressBar.setVisibility(View.VISIBLE);
        // GameCommandTask with code 1 runs on BackgroundExecutor; the spinner made visible just
        // before stays up until refreshBoard hides it.
        BackgroundExecutor.execute(new GameCommandTask(this, 1));
        uiHandler.post(uiUpdateRunnable);
    }

    @Override
    public final void onStop() {
        // Removes any pending run of uiUpdateRunnable, which onStart posts.
        uiHandler.removeCallbacks(uiUpdateRunnable);
        mCalled = true;
    }

    /**
     * Puts the solution value into the cell: givenValue receives userValue, the cell's notes are
     * emptied and the digit's notes are cleared from its peers. The hint counter rises, a
     * SaveGameTask is queued when the game has an id, and finishGame checks whether this ended the
     * game.
     */
    public final void applyCellChange(CellState cellState) {
        int lastRow = cellState.x;
        int lastColumn = cellState.y;
        int lastValue = cellState.givenValue;
        String lastCellNotes = cellState.notes;

        cellState.givenValue = cellState.userValue;
        cellState.notes = "";

        // Clears the new digit from the notes of every cell in the same row, column and box.
        removeNoteFromPeers(lastRow, lastColumn, cellState.givenValue);

        // The counter rises even when the game has no id and nothing is saved.
        game.hintCount++;
        if (game != null && game.id != null) {
            int gameId = game.id;
            int cellX = cellState.x;
            int cellY = cellState.y;
            int result = cellState.givenValue;        // current value -> result
            String notes = cellState.notes; // current notes
            if (notes == null) notes = "";

            String lastNotesString = lastCellNotes != null ? lastCellNotes : "";
            // The task receives the new value and notes first, then the cell's coordinates, value
            // and notes as they were before the change.
            BackgroundExecutor.execute(new SaveGameTask(gameId, cellX, cellY, result, notes, lastRow, lastColumn, lastValue, lastNotesString));
        }
        // Runs after every applied hint, so a hint that fills the last open cell finishes the game
        // at once.
        finishGame();
    }

    /**
     * Sets the note for digit to 0 in each notes-accepting cell sharing a row, column or 3x3 box
     * with the given cell, the cell itself included. Box starts are 0, 3 or 6. Example: row 4, col
     * 7 gives box rows 3..5 and columns 6..8, so cells such as (5,6) lose the note together with
     * all of row 4 and column 7.
     */
    public final void removeNoteFromPeers(int row, int col, int digit) {
        int boxStartRow = (row < 3) ? 0 : (row < 6) ? 3 : 6;
        int boxStartCol = (col < 3) ? 0 : (col < 6) ? 3 : 6;

        for (int i = 0; i < boardRows; i++) {
            for (int j = 0; j < boardRows; j++) {
                final CellState cell = game.getCell(i, j);
                if (cell == null || !cell.acceptsNotes()) {
                    continue;
                }

                if (row == i || col == j) {
                    cell.setNote(digit, 0);
                }
                if (i >= boxStartRow && i < boxStartRow + 3 &&
                        j >= boxStartCol && j < boxStartCol + 3) {
                    cell.setNote(digit, 0);
                }
            }
        }
    }

    /**
     * Undoes the greying and note marks of an earlier refreshBoard: the captured text color comes
     * back, if one was captured, and every digit gets the normal background and is enabled again.
     */
    public final void resetNumberButtons() {
        if (defaultTextColor != 0) {
            digitButton1.setTextColor(defaultTextColor);
            digitButton2.setTextColor(defaultTextColor);
            digitButton3.setTextColor(defaultTextColor);
            digitButton4.setTextColor(defaultTextColor);
            digitButton5.setTextColor(defaultTextColor);
            digitButton6.setTextColor(defaultTextColor);
            digitButton7.setTextColor(defaultTextColor);
            digitButton8.setTextColor(defaultTextColor);
            digitButton9.setTextColor(defaultTextColor);
        }

        digitButton1.setBackgroundResource(R.drawable.buttonselector);
        digitButton2.setBackgroundResource(R.drawable.buttonselector);
        digitButton3.setBackgroundResource(R.drawable.buttonselector);
        digitButton4.setBackgroundResource(R.drawable.buttonselector);
        digitButton5.setBackgroundResource(R.drawable.buttonselector);
        digitButton6.setBackgroundResource(R.drawable.buttonselector);
        digitButton7.setBackgroundResource(R.drawable.buttonselector);
        digitButton8.setBackgroundResource(R.drawable.buttonselector);
        digitButton9.setBackgroundResource(R.drawable.buttonselector);

        digitButton1.setEnabled(true);
        digitButton2.setEnabled(true);
        digitButton3.setEnabled(true);
        digitButton4.setEnabled(true);
        digitButton5.setEnabled(true);
        digitButton6.setEnabled(true);
        digitButton7.setEnabled(true);
        digitButton8.setEnabled(true);
        digitButton9.setEnabled(true);
    }

//извлекает настройку по ключу и возвращает  её значение (или null).
    public final String getSetting(String key) {
        // Reads through the writable handle. Any exception is logged and becomes null, so a caller
        // cannot tell a failed read from a missing key.
        SQLiteDatabase db = TheAppl.database.getWritableDatabase();
        try {
            return GameDatabase.getProp(db, key);
        } catch (Exception e) {
            logDebug(e.getMessage());
            e.printStackTrace();
            return null;
        }
    }

//сохраняет значение настройки по ключу
    public final void saveSetting(SQLiteDatabase db, String key, String value) {
        // Exceptions are logged and swallowed, so a failed write never stops the caller.
        try {
            TheAppl.database.setProp(db, key, value);
        } catch (Exception e) {
            logDebug(e.getMessage());
            e.printStackTrace();
        }
    }

//загружает клетки игры — правильное значение, флаг открытой клетки, значение пользователя и заметки
    public final void loadCells(SQLiteDatabase db, int gameId) {
        // Reads every field row of the game and adds one CellState per row to game, which must
        // already be set. No order is requested, so rows arrive in database order. A null cursor
        // only logs, leaving game without cells; the cursor is closed even when a column lookup
        // throws.
        String selection2 = "game_id = ?";
        String[] selectionArgs2 = {Integer.valueOf(gameId).toString()};

        Cursor cursor2 = db.query("field",
                null, selection2, selectionArgs2, null, null, null);

        if (cursor2 != null) {
            try {
                if (cursor2.moveToFirst()) {
                    do {
                        int id2 = cursor2.getInt(cursor2.getColumnIndexOrThrow("id"));
                        int game_id2 = cursor2.getInt(cursor2.getColumnIndexOrThrow("game_id"));
                        int x = cursor2.getInt(cursor2.getColumnIndexOrThrow("x"));
                        int y = cursor2.getInt(cursor2.getColumnIndexOrThrow("y"));
                        int cv = cursor2.getInt(cursor2.getColumnIndexOrThrow("value_true"));
                        int openFlag = cursor2.getInt(cursor2.getColumnIndexOrThrow("value_true_open"));
                        int uv = cursor2.getInt(cursor2.getColumnIndexOrThrow("value_user"));
                        String notes = cursor2.getString(cursor2.getColumnIndexOrThrow("notes"));

                        if (id2 >= 0) {
                            // Columns map to CellState as value_true, value_true_open, value_user
                            // and notes, in that order after x and y.
                            CellState cell = new CellState(x, y, cv, openFlag, uv, notes);
                            game.addCell(cell);
                        }
                    } while (cursor2.moveToNext());
                }
            } finally {
                cursor2.close();
            }
        } else {
            logDebug("Cursor is null");
        }
    }

//блокирует кнопку цифры: серый фон и серый текст
    public final void setNumberButtonDisabled(int numberButton) {
        // Digits 1 to 9 each grey one button. Zero returns after the first switch, which has no
        // case for it; other numbers capture the color but change no button. Example: 4 gives
        // digitButton4 the disabled background, disables it and turns its text LTGRAY.
        switch (numberButton) {
            case 1:
                digitButton1.setBackgroundResource(R.drawable.ic_layout_background_button_disable);
                break;
            case 2:
                digitButton2.setBackgroundResource(R.drawable.ic_layout_background_button_disable);
                break;
            case 3:
                digitButton3.setBackgroundResource(R.drawable.ic_layout_background_button_disable);
                break;
            case 4:
                digitButton4.setBackgroundResource(R.drawable.ic_layout_background_button_disable);
                break;
            case 5:
                digitButton5.setBackgroundResource(R.drawable.ic_layout_background_button_disable);
                break;
            case 6:
                digitButton6.setBackgroundResource(R.drawable.ic_layout_background_button_disable);
                break;
            case 7:
                digitButton7.setBackgroundResource(R.drawable.ic_layout_background_button_disable);
                break;
            case 8:
                digitButton8.setBackgroundResource(R.drawable.ic_layout_background_button_disable);
                break;
            case 9:
                digitButton9.setBackgroundResource(R.drawable.ic_layout_background_button_disable);
                break;
        }
        if (numberButton == 0) {
            return; // дальше идти бессмысленно
        }
        // The color is captured before any text turns grey in this call, so resetNumberButtons
        // restores the original color and not LTGRAY.
        if (defaultTextColor == 0) {
            defaultTextColor = digitButton1.getCurrentTextColor();
        }


        switch (numberButton) {
            case 1:
                digitButton1.setEnabled(false);
                digitButton1.setTextColor(Color.LTGRAY);
                break;
            case 2:
                digitButton2.setEnabled(false);
                digitButton2.setTextColor(Color.LTGRAY);
                break;
            case 3:
                digitButton3.setEnabled(false);
                digitButton3.setTextColor(Color.LTGRAY);
                break;
            case 4:
                digitButton4.setEnabled(false);
                digitButton4.setTextColor(Color.LTGRAY);
                break;
            case 5:
                digitButton5.setEnabled(false);
                digitButton5.setTextColor(Color.LTGRAY);
                break;
            case 6:
                digitButton6.setEnabled(false);
                digitButton6.setTextColor(Color.LTGRAY);
                break;
            case 7:
                digitButton7.setEnabled(false);
                digitButton7.setTextColor(Color.LTGRAY);
                break;
            case 8:
                digitButton8.setEnabled(false);
                digitButton8.setTextColor(Color.LTGRAY);
                break;
            case 9:
                digitButton9.setEnabled(false);
                digitButton9.setTextColor(Color.LTGRAY);
                break;
        }
    }

//creates a new game of the given level and stores its cells in the database
    public final void createGame(Integer level)
            throws Exception {

        // Inserts a new game row, generates the puzzle into a fresh GameRecord, writes its cells
        // and records the new id in the settings. A null level throws before anything is written.
        if (level == null) {
            throw new Exception("Error create game. Mode level = null");
        }
        gameView.setLoad(false);
        GameDatabase db = TheAppl.database;
        SQLiteDatabase sdb = db.getWritableDatabase();
        try {
            Date start = DateTimeFormatUtil.now();

            // получили пустую игру по данным режима
            int gameId = (int) db.insertGame(sdb, 0, level, DateTimeFormatUtil.formatDate(start));
            // A negative id skips generation, cell inserts and settings; the method then returns
            // without an exception and game keeps its previous value.
            if (gameId >= 0) {
                // Генерация решения и пазла, не более 4 попыток
                boolean ok = false;
                // Each try builds a new GameRecord, so a failed generation leaves nothing behind.
                // After four failures game is null and UNSOLVABLE is thrown, which the outer catch
                // turns into a new Exception with the same message.
                for (int tries = 0; tries < 4; tries++) {
                    game = new GameRecord(gameId, boardRows, boardColumns,
                            level, start, 0);

                    try {
                        AppUtils.game(game, level);
                        ok = true;
                        break;
                    } catch (Exception e) {
                        // не удалось — пробуем следующую попытку
                        game = null;
                    }
                }
                if (!ok) {
                    game = null;
                    throw new Exception("UNSOLVABLE");
                }

                for (int i = 0; i < boardRows; i++) {
                    for (int j = 0; j < boardRows; j++) {

                        CellState cell = game.getCell(i, j);
                        if (cell == null) {
                            continue;
                        }
                        // Stores each cell's userValue and kind for the game; positions where
                        // getCell returns null are skipped.
                        db.insertField(sdb, gameId, i, j, cell.userValue, cell.kind);

                    }
                }

                TheAppl app = (TheAppl) requireContext().getApplicationContext();

                // saveSetting swallows its own errors, so a failed write here does not stop the
                // game from being created.
                saveSetting(sdb, "endCommand", "GAME_OPEN");
                saveSetting(sdb, "currentGameID", gameId + "");
                saveSetting(sdb, "spaceTarget", null);
            }

            logDebug("-------- GAME ----------");
            GameDatabase.logGameRows(sdb, gameId);
        } catch (Exception e) {
            logDebug(e.getMessage());
            e.printStackTrace();
            // Every failure leaves as a new plain Exception carrying only the message; the
            // original type and stack trace are logged above but not chained.
            throw new Exception(e.getLocalizedMessage());
        }
    }

//loads a saved game and its cells from the database
    public final void loadGame(Integer gameId) {

        // A null id throws before the database is opened; sneakyThrow lets this checked Exception
        // leave a method that does not declare it.
        if (gameId == null) {
            throw sneakyThrow(new Exception("Error open game. Mode gameId = null"));
        }
        GameDatabase db = TheAppl.database;

        gameView.setLoad(false);
        SQLiteDatabase sdb = db.getWritableDatabase();


        try {

            String selection = "id = ?";
            String[] selectionArgs = {gameId.toString()};
            // Looks up the game row by id; the ordering and the limit of 1 keep at most one row.
            Cursor cursor = sdb.query("game",
                    null, selection
                    , selectionArgs,
                    null, null,
                    "ID DESC",
                    String.valueOf(1));

            if (cursor != null) {
                try {
                    if (cursor.moveToFirst()) {
                        int id = cursor.getInt(cursor.getColumnIndexOrThrow("id"));
                        int space_target = cursor.getInt(cursor.getColumnIndexOrThrow("space_target"));
                        String start = cursor.getString(cursor.getColumnIndexOrThrow("date_time_start"));
                        String end = cursor.getString(cursor.getColumnIndexOrThrow("date_time_end"));
                        int time_sec = cursor.getInt(cursor.getColumnIndexOrThrow("time_sec"));
                        int true_count = cursor.getInt(cursor.getColumnIndexOrThrow("true_count"));
                        int error_count = cursor.getInt(cursor.getColumnIndexOrThrow("error_count"));
                        int hint_count = cursor.getInt(cursor.getColumnIndexOrThrow("hint_count"));
                        int undo_count = cursor.getInt(cursor.getColumnIndexOrThrow("undo_count"));
                        if (id >= 0) {

                            // Rebuilds the record from the stored start and end dates, seconds and
                            // counters. A non-null end date here makes refreshBoard show the
                            // finished layout.
                            game = new GameRecord(gameId, boardRows, boardColumns
                                    , space_target
                                    , DateTimeFormatUtil.parseDate(start), DateTimeFormatUtil.parseDate(end), time_sec
                                    , true_count, error_count, hint_count, undo_count
                                    , 0
                            );

                            // Cells are loaded with the id read from the row, after game is set,
                            // since loadCells adds them to it.
                            loadCells(sdb, id);
                        }
                    }
                } finally {
                    cursor.close();
                }

            } else {
                logDebug("Cursor is null");
            }

        } catch (Exception e) {
            logDebug(e.getMessage());
            e.printStackTrace();
            // Any failure while reading, a missing column included, is reported as Level removed!.
            // When no row matches, nothing is thrown and game keeps its current value.
            throw sneakyThrow(new Exception("Level removed!"));
        }
    }

    /**
     * Redraws everything from game: counters and clock, the running or finished layout, the hint
     * label, the digit pad and the highlight flags of every cell, and finally the board's
     * accessibility text. It returns early when the fragment is detached, when game is null
     * (hiding the spinner) or when key views are missing.
     */
    public final void refreshBoard() {
        // Check if fragment is attached and has a view and a valid context
        if (!isAdded() || mView == null || getContext() == null) {
            return; // Fragment detached, skip UI update
        }

        if (game == null) {
            if (progressBar != null) {
                progressBar.setVisibility(View.GONE);
            }
            return;
        }
        // Returns before any redraw when these views are missing, which leaves the spinner
        // visible.
        if (trueCountText == null || timeText == null || buttonHelpLayout == null || numberLayout == null) {
            return;
        }

        trueCountText.setText(String.format("%d", game.trueCount));
        errorCountText.setText(String.format("%d", game.errorCount));
        hintCountText.setText(String.format("%d", game.hintCount));
        updateTimeText(false);

        // Игра уже окончена — показываем только поле доски и не трогаем панель игры
        if (game.dateEnd != null) {
            hideBoardControls();
            if (myInfoLayout != null) {
                myInfoLayout.setVisibility(View.VISIBLE);
                myInfoLayout.bringToFront();
            }
        } else {
            buttonHelpLayout.setVisibility(View.VISIBLE);
            numberLayout.setVisibility(View.VISIBLE);
            if (numFillButton != null) numFillButton.setVisibility(View.VISIBLE);
            if (myInfoLayout != null) myInfoLayout.setVisibility(View.GONE);
            if (winStatsView != null) winStatsView.setVisibility(View.GONE);
        }

        // Update win stats only when panel exists
        if (winStatsView != null && game.dateEnd != null) {
            winStatsView.setVisibility(View.VISIBLE);
            updateWinStats();
        }

        // Counters, stat labels and the clock share one visibility, chosen from whether the game
        // is still running.
        int statVisibility = ToastUtil.visibility(game.dateEnd == null);
        trueCountText.setVisibility(statVisibility);
        hintCountText.setVisibility(statVisibility);
        errorCountText.setVisibility(statVisibility);
        fullStatText.setVisibility(statVisibility);
        if (rootView.findViewById(R.id.tvFullStat) != null) {
            rootView.findViewById(R.id.tvFullStat).setVisibility(statVisibility);
        }
        timeText.setVisibility(statVisibility);
        if (hintRemainingText != null) {
            // The remaining-hints label appears only for premium users on an unfinished game.
            if (game != null && game.dateEnd == null && hasPremium()) {
                hintRemainingText.setText(String.valueOf(hintsLeft));
                hintRemainingText.setVisibility(View.VISIBLE);
            } else {
                hintRemainingText.setVisibility(View.GONE);
            }
        }

        progressBar.setVisibility(View.GONE);

        ToggleStyles.apply(lockButton, lockMode);
        ToggleStyles.apply(notesButton, notesMode);

        /// reset buttons to default appearance
        resetNumberButtons();

        // compute per-cell highlight states using CellState flags

        // clear previous highlight information
        if (game != null) {
            // All four flags are cleared on every cell first, so a cell outside the new selection
            // loses its old marks.
            for (int r = 0; r < boardRows; r++) {
                for (int c = 0; c < boardRows; c++) {
                    CellState cs = game.getCell(r, c);
                    if (cs != null) {
                        cs.isFixed = false;
                        cs.isError = false;
                        cs.isSelected = false;
                        cs.isHinted = false;
                    }
                }
            }
        }

        // determine row/column/box/same-value matches and set flags
        Integer selRow = selectedRow;
        // Highlighting needs both indexes inside the board; otherwise the flags stay cleared and
        // only the full-digit check below can grey buttons.
        Integer selCol = selectedColumn;
        if (selRow != null && selCol != null && selRow >= 0 && selRow < boardRows && selCol >= 0 && selCol < boardColumns) {
            CellState selCellCheck = game.getCell(selRow, selCol);
            if (selCellCheck != null) {
                int selValue = selCellCheck.getValue();
                // Box start for the selection. Example: selRow 5 gives 3, so the box covers rows
                // 3..5.
                int boxRow = (selRow < 3) ? 0 : (selRow < 6) ? 3 : 6;
                int boxCol = (selCol < 3) ? 0 : (selCol < 6) ? 3 : 6;

                CellState selectedCell = game.getCell(selRow, selCol);
                // Lock mode greys all nine digits when the selected cell reports isOpen; without
                // lock mode this loop changes nothing.
                if (selectedCell != null && selectedCell.isOpen()) {
                    // блокируем все цифры, чтобы нельзя было менять изначальные значения
                    for (int digit = 1; digit <= 9; digit++) {
                        if (lockMode) {
                            setNumberButtonDisabled(digit);
                        }
                    }
                }

                // In notes mode, each digit noted in the selected cell gets a selected background
                // and a notes text color, with red variants under the ORANGE theme. The default
                // color is captured first so resetNumberButtons can restore it.
                if (notesMode) {
                    CellState cell = game.getCell(selRow, selCol);
                    if (cell != null && cell.acceptsNotes()) {
                        // устанавливаем фон для всех цифр, которые есть в заметках
                        final int bg;
                        TheAppl app = (TheAppl) requireContext().getApplicationContext();

                        if (app.settings.theme.equals("ORANGE")) {
                            bg = R.drawable.ic_layout_background_button_select_select_red;

                        } else {
                            bg = R.drawable.ic_layout_background_button_select_select;

                        }
                        for (int digit = 1; digit <= 9; digit++) {
                            if (cell.hasNote(digit)) {
                                switch (digit) {
                                    case 1:
                                        digitButton1.setBackgroundResource(bg);

                                        break;
                                    case 2:
                                        digitButton2.setBackgroundResource(bg);

                                        break;
                                    case 3:
                                        digitButton3.setBackgroundResource(bg);

                                        break;
                                    case 4:
                                        digitButton4.setBackgroundResource(bg);

                                        break;
                                    case 5:
                                        digitButton5.setBackgroundResource(bg);

                                        break;
                                    case 6:
                                        digitButton6.setBackgroundResource(bg);

                                        break;
                                    case 7:
                                        digitButton7.setBackgroundResource(bg);

                                        break;
                                    case 8:
                                        digitButton8.setBackgroundResource(bg);

                                        break;
                                    case 9:
                                        digitButton9.setBackgroundResource(bg);

                                        break;
                                }
                            }
                        }
                        if (defaultTextColor == 0) {
                            defaultTextColor = digitButton1.getCurrentTextColor();
                        }
                        int textColor = ColorUtils.notesTextColor;
                        TheAppl app2 = (TheAppl) requireContext().getApplicationContext();
                        if (app2.settings.theme.equals("ORANGE")) {
                            textColor = Color.RED;
                        }

                        for (int digit = 1; digit <= 9; digit++) {
                            if (cell.hasNote(digit)) {

                                switch (digit) {
                                    case 1:
                                        digitButton1.setTextColor(textColor);
                                        break;
                                    case 2:
                                        digitButton2.setTextColor(textColor);
                                        break;
                                    case 3:
                                        digitButton3.setTextColor(textColor);
                                        break;
                                    case 4:
                                        digitButton4.setTextColor(textColor);
                                        break;
                                    case 5:
                                        digitButton5.setTextColor(textColor);
                                        break;
                                    case 6:
                                        digitButton6.setTextColor(textColor);
                                        break;
                                    case 7:
                                        digitButton7.setTextColor(textColor);
                                        break;
                                    case 8:
                                        digitButton8.setTextColor(textColor);
                                        break;
                                    case 9:
                                        digitButton9.setTextColor(textColor);
                                        break;
                                }

                            }
                        }
                    }
                }
                // One pass over the board: the selected cell gets isFixed, cells in its row or
                // column get isError, and other cells showing the selected digit get isSelected.
                // The box test below also runs for the selected cell, so it carries isError as
                // well. In lock mode each value found in these cells is greyed; empty cells give
                // 0, which setNumberButtonDisabled ignores.
                for (int r = 0; r < boardRows; r++) {
                    for (int c = 0; c < boardRows; c++) {
                        CellState cs = game.getCell(r, c);
                        if (cs == null) continue;
                        if (selRow == r && selCol == c) {
                            cs.isFixed = true;

                            int v = cs.getValue();
                            if (lockMode) {
                                setNumberButtonDisabled(v);
                            }
                        } else {
                            if (selRow == r || selCol == c) {
                                cs.isError = true;
                                int v = cs.getValue();
                                if (lockMode) {
                                    setNumberButtonDisabled(v);
                                }
                            }
                            // isSelected marks other cells that show the selected digit. Clues are
                            // compared by true value, other cells by user value. An empty selected
                            // cell (0) marks none.
                            if (selValue != 0) {
                                if (cs.kind == 1 && cs.userValue == selValue) {
                                    cs.isSelected = true;

                                } else {

                                    if (cs.givenValue == selValue) {
                                        cs.isSelected = true;
                                    }
                                }
                            }
                        }
                        if (r >= boxRow && r < boxRow + 3 && c >= boxCol && c < boxCol + 3) {
                            cs.isError = true;
                            int v = cs.getValue();
                            if (lockMode) {
                                setNumberButtonDisabled(v);
                            }
                        }
                    }
                }
            }
        }

        /// blocking the input of a digit if it occurs 9 times

        for (int v = 1; v <= boardRows; v++) {
            // Any digit for which countValue reports 9 or more is greyed, with or without a
            // selection or lock mode.
            int cnt = game.countValue(v);
            if (cnt >= 9) {
                setNumberButtonDisabled(v);
            }
        }
        // accessibility description of the selected cell or of the whole board
        if (gameView != null) {
            Context context = gameView.getContext();
            if (context != null) {
                // With a selection the description names the cell one-based and tells whether it
                // holds a clue, a value or nothing, and the method returns. Example: selRow 0 and
                // selCol 4 holding a clue 5 pass 1 and 5 as the position and the clue text for 5.
                if (game != null && selRow != null && selCol != null) {
                    CellState cell = game.getCell(selRow, selCol);
                    String cellText = cell != null && cell.getValue() != 0
                            ? cell.isOpen()
                            ? context.getString(R.string.game_cell_clue, Integer.valueOf(cell.getValue()))
                            : context.getString(R.string.game_cell_value, Integer.valueOf(cell.getValue()))
                            : context.getString(R.string.game_cell_empty);
                    // selectedRow holds the column (x) and selectedColumn the row (y), as getCell
                    // takes them. Both are passed one-based with the column first.
                    gameView.setContentDescription(context.getString(R.string.game_cell_a11y,
                            Integer.valueOf(selRow.intValue() + 1), Integer.valueOf(selCol.intValue() + 1), cellText));
                    return;
                }
                gameView.setContentDescription(context.getString(R.string.game_board_a11y));
            }
        }
    }

    /**
     * With plusSec true it adds one second to timeSec unless the game has ended; with false it
     * only redraws, as refreshBoard does. Example: timeSec 59 becomes 60 before formatting. The
     * NIGHT theme forces white text; other themes keep the current color.
     */
    public final void updateTimeText(boolean plusSec) {
        // Check if fragment is attached and has a view and a valid context
        if (!isAdded() || mView == null || getContext() == null) {
            return; // Fragment detached, skip UI update
        }

        if (game == null || timeText == null) {
            return;
        }

        if (plusSec && game.dateEnd == null) {
            game.timeSec++;
        }

        TheAppl app = (TheAppl) requireContext().getApplicationContext();
        if (app.settings.theme.equals("NIGHT")) {
            timeText.setTextColor(Color.WHITE);
        }
        String time = DateTimeFormatUtil.formatTime(game.timeSec);

        timeText.setText(time);
    }

    /**
     * Both pads become INVISIBLE and keep their layout space, while the fill button and the hint
     * label become GONE.
     */
    public final void hideBoardControls() {
        if (buttonHelpLayout != null) {
            buttonHelpLayout.setVisibility(View.INVISIBLE);
        }
        if (numberLayout != null) {
            numberLayout.setVisibility(View.INVISIBLE);
        }
        if (numFillButton != null) {
            numFillButton.setVisibility(View.GONE);
        }
        if (hintRemainingText != null) {
            hintRemainingText.setVisibility(View.GONE);
        }
    }

    public final boolean hasPremium() {

        // Returns false without reading settings when getContext() gives null.
        if (this.getContext() == null) return false;
        // The premium flag is read from the app settings on every call, so a change shows up at
        // the next refreshBoard.
        TheAppl app = (TheAppl) this.requireContext().getApplicationContext();
        return app.settings.isPremium();
    }

    /**
     * Copies time and counters into the win panel labels; labels missing from the layout are
     * skipped.
     */
    public final void updateWinStats() {
        if (game == null) return;
        if (winTimeText != null) {
            winTimeText.setText(DateTimeFormatUtil.formatTime(game.timeSec));
        }
        if (winTrueCountText != null) {
            winTrueCountText.setText(String.valueOf(game.trueCount));
        }
        if (winHintsText != null) {
            winHintsText.setText(String.valueOf(game.hintCount));
        }
        if (winErrorsText != null) {
            winErrorsText.setText(String.valueOf(game.errorCount));
        }
    }

    /**
     * Returns the screen to the playing state before a new load: the end effect loop stops, the
     * three board settings set by finishGame go back to -1, the pads and fill button show, and
     * both finished panels and the hint label hide.
     */
    public final void resetGameLayout() {
        timerRunning = false;
        timerHandler.removeCallbacks(timerRunnable);

        if (gameView != null) {
            gameView.setMultOption(-1);
            gameView.setMultMovePos(-1);
            gameView.setMultStopPos(-1);
        }

        if (myInfoLayout != null) {
            myInfoLayout.setVisibility(View.GONE);
        }
        if (winStatsView != null) {
            winStatsView.setVisibility(View.GONE);
        }

        if (buttonHelpLayout != null) {
            buttonHelpLayout.setVisibility(View.VISIBLE);
        }
        if (numberLayout != null) {
            numberLayout.setVisibility(View.VISIBLE);
        }
        if (numFillButton != null) {
            numFillButton.setVisibility(View.VISIBLE);
        }
        if (hintRemainingText != null) {
            hintRemainingText.setVisibility(View.GONE);
        }
    }

    /**
     * Queues the game's end date, seconds, counters and spaceTarget for storage, reading them when
     * the task is created; a game without an id is not saved.
     */
    public final void saveGameState() {
        if (game != null && game.id != null) {
            BackgroundExecutor.execute(new SaveGameStatsTask(game.id, DateTimeFormatUtil.formatDate(game.dateEnd), game.timeSec, game.trueCount, game.errorCount, game.hintCount, game.undoCount, game.spaceTarget));
        }
    }

    /**
     * Queues one SaveGameTask for a move. The old snapshot's coordinates, value and notes fill the
     * first four value slots and the changed cell's the last four; null notes become empty
     * strings. Nothing is saved without a game id.
     */
    public final void recordMove(CellState changedCell, CellState oldSnapshot) {
        if (game == null || game.id == null) {
            return;
        }
        BackgroundExecutor.execute(new SaveGameTask(
                game.id,
                oldSnapshot.x,
                oldSnapshot.y,
                oldSnapshot.givenValue,
                oldSnapshot.notes != null ? oldSnapshot.notes : "",
                changedCell.x,
                changedCell.y,
                changedCell.givenValue,
                changedCell.notes != null ? changedCell.notes : ""
        ));
    }

    /**
     * Ends the game once every non-clue cell matches: history rows are deleted, dateEnd is set,
     * the finished count rises and may trigger a review request, totals are saved, and the board
     * switches to the finished layout with the end effect running. If any cell differs, it returns
     * at once and changes nothing.
     */
    public final void finishGame() {
        // проверяем, завершена ли игра (все клетки совпадают с решением)
        for (int i = 0; i < boardRows; i++) {
            for (int j = 0; j < boardRows; j++) {
                CellState c = game.getCell(i, j);
                // Only non-clue cells decide completion. Clues (kind != 0) always count
                // as solved, and notes play no part. One wrong or empty cell ends the check and
                // leaves the game running.
                if (c != null && c.kind == 0 && c.userValue != c.givenValue) {
                    return; // не завершена
                }
            }
        }
        // убираем игру из сохранённых и помечаем как завершённую
        GameDatabase db = TheAppl.database;
        // The handle is taken on the calling thread; only the history delete runs on the executor.
        SQLiteDatabase sdb = db.getWritableDatabase();
        try {
            if (game != null && game.id != null) {
                // Queued behind the last move's SaveGameTask, so that move's history row is
                // deleted too. The game is marked finished below either way.
                String gameId = game.id.toString();
                BackgroundExecutor.execute(() -> db.deleteHistByGame(sdb, gameId));
            }
        } catch (Exception e) {
            logDebug(e.getMessage());
            e.printStackTrace();
        }
        // dateEnd must be set before saveGameState and refreshBoard below. The save stores it,
        // refreshBoard uses it to switch to the finished layout, and updateTimeText stops adding
        // seconds once it is set.
        game.dateEnd = DateTimeFormatUtil.now();
        // Requires the fragment to be attached, since requireContext throws otherwise.
        final TheAppl app = (TheAppl) requireContext().getApplicationContext();

        final AppSettings settings = app.settings;
        // Rises once per finished game; the review request below depends on it.
        settings.allCountWords = settings.allCountWords + 1;
        if (activity != null) {
            TheAppl application = (TheAppl) activity.getApplication();
            // ask for an in-app review once, starting with the second finished game
            if (!Boolean.TRUE.equals(settings.requestReviewFlow) && settings.allCountWords >= 2) {
                // The flag is set before the request and whatever its outcome, so while this
                // settings object keeps it, no further request is made.
                settings.requestReviewFlow = Boolean.TRUE;
                activity.flushDataAsync();
                Context applicationContext = activity.getApplicationContext();
                Context context = applicationContext == null ? activity : applicationContext;
                ReviewClient reviewClient = new ReviewClient(context);
                q_2 reviewManager = new q_2();
                reviewManager.b = new Handler(Looper.getMainLooper());
                reviewManager.a = reviewClient;
                ReviewClient client = (ReviewClient) reviewManager.a;
                s_2 logger = ReviewClient.logger;
                logger.d("requestInAppReview (%s)", new Object[]{client.packageName});
                ServiceBinder binder = client.binder;
                Task task;
                // Without a service binder no request is sent: a failed Task is built with status
                // code -1 and an error message, and it reaches the same completion listener as a
                // real request.
                if (binder == null) {
                    if (Log.isLoggable("PlayCore", Log.ERROR)) {
                        Log.e("PlayCore",
                                s_2.f(logger.b, "Play Store app is either not installed or not the official version",
                                        new Object[0]));
                    }
                    Locale locale = Locale.getDefault();
                    Integer errorCode = -1;
                    HashMap messages = ReviewErrors.messages;
                    String message = String.format(locale, "Review Error(%d): %s", errorCode,
                            !messages.containsKey(errorCode) ? ""
                                    : (String) messages.get(errorCode)
                                    + " (https://developer.android.com/reference/com/google/android/play/core/review/model/ReviewErrorCode.html#"
                                    + ReviewErrors.anchors.get(errorCode) + ")");
                    Status status = new Status(-1, message, null, null);
                    task = Tasks.forException(new com.google.android.play.core.review.ReviewException(status));
                } else {
                    // Otherwise the request is posted to the binder's handler, and the returned
                    // task completes through the TaskCompletionSource given to the callback.
                    TaskCompletionSource source = new TaskCompletionSource<>();
                    ReviewRequestCallback callback = new ReviewRequestCallback(client, source, source);
                    BindingTask bindingTask = new BindingTask(binder, source, source, callback);
                    binder.getHandler().post(bindingTask);
                    task = source.getTask();
                }
                // A completion listener runs on success and on failure alike; it gets code 8, the
                // activity and the objects built above.
                task.addOnCompleteListener(new ResultRunnable(8, activity, reviewManager));
            }
        }
        // Saved after dateEnd is set, so the stored totals include the end date.
        saveGameState();

        Handler effectHandler = timerHandler;
        TickRunnable effectRunnable = timerRunnable;
        // Удаляем старые запланированные задачи
        effectHandler.removeCallbacks(effectRunnable);

        // случайный вариант анимации (0..2)
        gameView.setMultOption(RandomUtils.randomInt(0, 2));

        // Starting values for the end effect, together with the option chosen above;
        // resetGameLayout sets all three back to -1.
        gameView.setMultMovePos(0);
        gameView.setMultStopPos(9);

        timerRunning = true;
        // Controls are hidden and the selection cleared before refreshBoard, so it draws the
        // finished layout with no highlighted cell and the whole-board description.
        hideBoardControls();

        // Очищаем визуальное выделение клетки после завершения
        selectedRow = null;
        selectedColumn = null;


        updateWinStats();
        refreshBoard();
        // Pending posts are removed again right before the post, so exactly one run of
        // timerRunnable is queued.
        effectHandler.removeCallbacks(effectRunnable);
        timerRunning = true;
        effectHandler.post(effectRunnable);
    }

    // throws a checked exception from a method that does not declare it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the Throwable is rethrown unchanged. At the
        // call sites T is inferred as RuntimeException, and writing throw sneakyThrow(...) tells
        // the compiler the statement never completes.
        throw (T) thrown;
    }
}
