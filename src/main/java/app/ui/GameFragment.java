/*
 * Runs a Sudoku puzzle-creation screen. It inflates the layout and wires each control to a
 * listener object that receives the fragment and an integer code. The board view, number buttons
 * and status texts are redrawn from the GameRecord held in `game`. onStart resets `game` to null,
 * disables creation and hands loading to a GameLaunchTask on BackgroundExecutor, while refreshTask
 * is posted on the main-thread handler; onStop and onDestroyView remove it. startSolve raises
 * `solving` and queues a PuzzleTask, and onSolveResult turns a SolveResult into messages, the
 * solution spinner and a board status. Direct database work uses TheAppl.database's writable
 * SQLiteDatabase, while pause and per-move saves are queued as GameSaveTask and CellSaveTask jobs.
 */
package app.ui;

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
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.time.DateTimeFormatUtil;
import app.db.BackgroundExecutor;
import app.db.CellStyle;
import app.db.GameDatabase;
import app.events.GameViewHandler;
import app.model.GameRecord;
import app.helpers.StringConcat;
import app.helpers.SolutionItem;
import androidx.lifecycle.ViewModelProvider;
import app.listeners.CellState;
import app.random.RandomHelper;
import app.solver.SudokuSolver;
import app.text.TextChecks;
import app.theme.ThemeColors;
import app.util.AppUtils;
import app.widget.ToggleStyles;

import com.dravera.sudoku.GameView;
import com.dravera.sudoku.MainActivity;
import com.dravera.sudoku.R;
import com.dravera.sudoku.TheAppl;
import app.solver.SolveResult;

import java.util.ArrayList;
import java.util.Date;
import java.util.concurrent.locks.ReentrantLock;
import java.util.Objects;

/**
 * Fragment for the creation screen; its public fields and methods are reachable from the helper
 * objects that receive `this` in their constructors.
 */
public class GameFragment extends Fragment {
    /**
     * Raised by startSolve before a PuzzleTask is queued; while it is true, a further startSolve
     * call cancels instead of starting a second task. It is volatile so a write made on one thread
     * is seen by the others.
     */
    public volatile boolean solving;
    /**
     * Handle on the running solver, or null; startSolve sets its stopped flag to ask it to end.
     */
    public volatile SudokuSolver solveTask;
    /**
     * Board view; it receives `game` through setCurrentGameRegion and a status of 0, 1 or 2 from
     * onSolveResult.
     */
    public GameView gameView;
    /**
     * Paused and resumed along with the fragment, then blanked, destroyed and set to null in
     * onDestroyView.
     */
    public WebView helpWebView;

    public RadioButton fillingRadio;
    public RadioButton spaceRadio;
    public LinearLayout regimLayout;
    public ImageButton refreshSolveButton;
    public TextView spaceText;

    public LinearLayout numLayout;
    public LinearLayout buttonHelpLayout;
    public ImageButton lockButton;
    public ImageButton notesButton;
    public ImageButton helpButton;
    public TextView errorMessageText;
    public Button numberButton1;
    public Button numberButton2;
    public Button numberButton3;
    public Button numberButton4;
    public Button numberButton5;
    public Button numberButton6;
    public Button numberButton7;
    public Button numberButton8;
    public Button numberButton9;
    public EditText spaceTargetEdit;
    public SeekBar targetSeekBar;
    public Button setSpaceButton;
    public Button createGameButton;
    public Button exportPuzzleButton;

    public ProgressBar progressBar;

    public View rootView;
    public MainActivity mainActivity;

    public TextView trueCountText;
    public TextView timeText;
    /**
     * Fixed 9×9 size passed to every GameRecord this fragment builds and used as the bound of the
     * board loops.
     */
    public final int boardRows = 9;
    public final int boardCols = 9;
    /**
     * When true, dimNumberButton greys out digits, and the lock button shows it as on through
     * ToggleStyles.
     */
    public boolean highlightCompleted = false;
    /**
     * When true and the selected cell has notes, updateBoardView paints the note digits on the
     * number buttons.
     */
    public boolean showNotes = false;
    /**
     * Row of the selected cell; null together with selectedCol means nothing is selected, and
     * shuffleBoard clears both.
     */
    public Integer selectedRow = null;
    public Integer selectedCol = null;
    public boolean initialized = false;

    /**
     * Current puzzle; null until loading or creation fills it, and reset to null in onStart, so
     * most methods return early when it is null.
     */
    public GameRecord game;

    /**
     * Step budget; onSolveResult sets it back to 500000 after a successful solve.
     */
    public int solverSteps = 500000;

    public Spinner solutionSpinner;
    /**
     * Bound to the main looper, so a runnable posted here runs on the UI thread whatever thread
     * posts it.
     */
    public final Handler uiHandler = new Handler(android.os.Looper.getMainLooper());

    // Периодическая задача, запускаемая через uiHandler
    public final EditorTickRunnable refreshTask = new EditorTickRunnable(this);

    /**
     * Zero means the buttons' normal text colour has not been captured yet. It is read lazily from
     * numberButton1 before any button is recoloured, so resetButtonStyles and setCreateEnabled can
     * restore it later.
     */
    public int defaultTextColor = 0;
    /**
     * Solutions found for the current grid; a size above 1 makes onSolveResult fill the spinner
     * with one entry per solution.
     */
    public final ArrayList solutions = new ArrayList<>();

    /**
     * Fetches the GameCreateViewModel scoped to this fragment; ViewModelProvider creates it on the
     * first request and returns the same instance afterwards. Setting mCalled satisfies Fragment's
     * check that a lifecycle override reached its base implementation.
     */
    @Override
    public final void onActivityCreated() {
        this.mCalled = true;

        GameCreateViewModel gameCreateViewModel = new ViewModelProvider(this).get(GameCreateViewModel.class);
    }

    /**
     * The host must be a MainActivity. Otherwise the cast failure is reported through FailureLog
     * with the message, and mainActivity stays null.
     */
    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);

        try {
            this.mainActivity = (MainActivity) context;
        } catch (ClassCastException e) {
            String mes = " должен реализовывать интерфейс OnMainFragmentListener";
            app.util.FailureLog.reportClassCast(context, mes);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ReentrantLock locker = new ReentrantLock();
    }

    /**
     * Inflates the layout and wires every control. Each GameClickListener carries a distinct code
     * from 0 to 16 (code 2 shared by the digits), so one listener class can tell the controls
     * apart. The progress bar is left visible until updateBoardView or onSolveResult hides it.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = inflater.inflate( R.layout.game_create_fragment, container, false);

        this.gameView = (GameView)this.rootView.findViewById(R.id.imagePictureView);
        // `game` is usually still null here; onStart hands the view a null game again before
        // loading starts.
        this.gameView.setCurrentGameRegion(this.game);

        this.helpWebView = (WebView)this.rootView.findViewById(R.id.wvHelp);
        // Pages loaded into the help view without a declared charset are decoded as UTF-8.
        this.helpWebView.getSettings().setDefaultTextEncodingName("UTF-8");

        this.trueCountText = (TextView)this.rootView.findViewById(R.id.tvTrueCount);
        TextView errorCountText = (TextView)this.rootView.findViewById(R.id.tvErrorCount);
        this.timeText = (TextView)this.rootView.findViewById(R.id.tvTime);
        this.regimLayout = (LinearLayout)this.rootView.findViewById(R.id.llRegim);
        RadioGroup regimRadioGroup = (RadioGroup)this.rootView.findViewById(R.id.rgRegim);
        regimRadioGroup.setOnCheckedChangeListener(new RadioListener());
        this.fillingRadio = (RadioButton)this.rootView.findViewById(R.id.rbRegimFilling);
        this.fillingRadio.setOnClickListener(new GameClickListener(this, 9));
        this.spaceRadio = (RadioButton)this.rootView.findViewById(R.id.rbRegimSpace);
        this.spaceRadio.setOnClickListener(new GameClickListener(this, 10));

        this.spaceText = (TextView)this.rootView.findViewById(R.id.tvSpaceText);
        this.refreshSolveButton = (ImageButton)this.rootView.findViewById(R.id.ibRefreshSolve);
        // Hidden until a solve ends as unsolvable or timed out, when onSolveResult shows it again.
        this.refreshSolveButton.setVisibility(View.GONE);
        this.refreshSolveButton.setOnClickListener(new GameClickListener(this, 11));

        this.numLayout = (LinearLayout)this.rootView.findViewById(R.id.llNum);
        this.buttonHelpLayout = (LinearLayout)this.rootView.findViewById(R.id.llButtonHelp);
        LinearLayout spaceLayout = (LinearLayout)this.rootView.findViewById(R.id.llSpace);
        LinearLayout spaceTextLayout = (LinearLayout)this.rootView.findViewById(R.id.llSpaceText);
        this.setSpaceButton = (Button)this.rootView.findViewById(R.id.bSetSpace);
        this.createGameButton = (Button)this.rootView.findViewById(R.id.bCreateGame);

        ((ImageButton)this.rootView.findViewById(R.id.ibUndo)).setOnClickListener(new GameClickListener(this, 12));
        ((ImageButton)this.rootView.findViewById(R.id.ibDeleteMany)).setOnClickListener(new GameClickListener(this, 13));
        ((ImageButton)this.rootView.findViewById(R.id.ibErase)).setOnClickListener(new GameClickListener(this, 14));
        ((ImageButton)this.rootView.findViewById(R.id.ibNumFill)).setOnClickListener(new GameClickListener(this, 15));
        ((ImageButton)this.rootView.findViewById(R.id.ibMix)).setOnClickListener(new GameClickListener(this, 16));
        this.lockButton = (ImageButton)this.rootView.findViewById(R.id.ibLock);
        this.lockButton.setOnClickListener(new GameClickListener(this,0));
        this.notesButton = (ImageButton)this.rootView.findViewById(R.id.ibNotes);
        this.notesButton.setOnClickListener(new GameClickListener(this,1));
        this.numberButton1 = (Button)this.rootView.findViewById(R.id.b1);
        this.numberButton2 = (Button)this.rootView.findViewById(R.id.b2);
        this.numberButton3 = (Button)this.rootView.findViewById(R.id.b3);
        this.numberButton4 = (Button)this.rootView.findViewById(R.id.b4);
        this.numberButton5 = (Button)this.rootView.findViewById(R.id.b5);
        this.numberButton6 = (Button)this.rootView.findViewById(R.id.b6);
        this.numberButton7 = (Button)this.rootView.findViewById(R.id.b7);
        this.numberButton8 = (Button)this.rootView.findViewById(R.id.b8);
        this.numberButton9 = (Button)this.rootView.findViewById(R.id.b9);
        // All nine digit buttons share this one code-2 listener, so which digit was pressed can
        // come only from the View passed to onClick.
        GameClickListener listener = new GameClickListener(this,2);
        this.numberButton1.setOnClickListener(listener);
        this.numberButton2.setOnClickListener(listener);
        this.numberButton3.setOnClickListener(listener);
        this.numberButton4.setOnClickListener(listener);
        this.numberButton5.setOnClickListener(listener);
        this.numberButton6.setOnClickListener(listener);
        this.numberButton7.setOnClickListener(listener);
        this.numberButton8.setOnClickListener(listener);
        this.numberButton9.setOnClickListener(listener);
        this.targetSeekBar = (SeekBar)this.rootView.findViewById(R.id.sbSpaceTarget);
        this.targetSeekBar.setOnSeekBarChangeListener(new SeekBarListener(this, 0));
        this.spaceTargetEdit = (EditText)this.rootView.findViewById(R.id.edSpaceTarget);
        this.spaceTargetEdit.addTextChangedListener(new FieldTextWatcher(0, this));
        this.setSpaceButton = (Button)this.rootView.findViewById(R.id.bSetSpace);
        this.setSpaceButton.setOnClickListener(new GameClickListener(this,3));
        this.createGameButton = (Button)this.rootView.findViewById(R.id.bCreateGame);
        this.createGameButton.setOnClickListener(new GameClickListener(this,4));
        this.exportPuzzleButton = (Button) this.rootView.findViewById(R.id.bExportPuzzle);
        // Stays disabled until setCreateEnabled runs with a non-null `game`.
        this.exportPuzzleButton.setEnabled(false);
        this.exportPuzzleButton.setOnClickListener(new ActionClickListener(this, 0));

        // Board touch events go to a GameViewHandler that holds this fragment and the code 7.
        GameViewHandler cellClickListener = new GameViewHandler(this, 7);
        this.gameView.setOnGameViewListener(cellClickListener);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        this.getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        ((RelativeLayout)this.rootView.findViewById(R.id.rlBackground)).setOnClickListener(new StatisticPanelClickListener(0));
        ((ImageButton)this.rootView.findViewById(R.id.ibExit)).setOnClickListener(new GameClickListener(this, 5));
        ((ImageButton)this.rootView.findViewById(R.id.ibStatistics)).setOnClickListener(new GameClickListener(this, 6));
        this.helpButton = (ImageButton)this.rootView.findViewById(R.id.ibHelp);
        this.helpButton.setOnClickListener(new GameClickListener(this, 7));
        ((ImageButton)this.rootView.findViewById(R.id.ibSettings)).setOnClickListener(new GameClickListener(this, 8));
        this.progressBar = (ProgressBar) rootView.findViewById(R.id.progressBar);
        // SRC_IN keeps the spinner drawable's shape and alpha and replaces its colour with black.
        this.progressBar.getIndeterminateDrawable().setColorFilter(Color.BLACK, PorterDuff.Mode.SRC_IN);
        this.progressBar.setVisibility(View.VISIBLE);

        this.errorMessageText = (TextView) rootView.findViewById(R.id.tvErrorMes);
        this.solutionSpinner = (Spinner) rootView.findViewById(R.id.spinnerSolution);
        // Shown only when onSolveResult finds more than one solution.
        this.solutionSpinner.setVisibility(View.GONE);

        return this.rootView;
    }

    /**
     * Clearing gameView.bitmap drops the fragment's path to the board bitmap once the view
     * hierarchy is gone.
     */
    @Override
    public final void onDestroyView() {
        // Очищаем хэндлер при уничтожении фрагмента
        this.uiHandler.removeCallbacks(this.refreshTask);
        
        if (this.helpWebView != null) {
            // The WebView is blanked and destroyed, then the field is set to null, so the null
            // checks in onPause and onResume skip it afterwards.
            this.helpWebView.loadUrl("about:blank");
            this.helpWebView.destroy();
            this.helpWebView = null;
        }

        if (this.gameView != null) {
            this.gameView.bitmap = null;
        }

        this.mCalled = true;
    }

    /**
     * Saves progress only for a game that has a database id. Counters are read into locals at
     * pause time, the grid is gathered into a fresh array from getCell, and the write runs as a
     * GameSaveTask on BackgroundExecutor, off the UI thread.
     */
    @Override
    public final void onPause() {
        if (this.helpWebView != null) {
            this.helpWebView.onPause();
        }

        this.mCalled = true;
        if (this.game != null && this.game.id != null) {
            int gameID = this.game.id;
            // dateEnd is formatted as it stands; for a game still in progress it may be unset.
            String strDateTimeEnd = DateTimeFormatUtil.formatDate(this.game.dateEnd);
            int gameTime = this.game.timeSec;
            int trueCount = this.game.trueCount;
            int errorCount = this.game.errorCount;
            int hintCount = this.game.hintCount;
            int undoCount = this.game.undoCount;
            int emptyCount = this.game.emptyCount;
            int rows = this.game.rows;
            int cols = this.game.cols;
            CellState[][] cells = new CellState[rows][cols];
            for (int row = 0; row < rows; row++) {
                for (int col = 0; col < cols; col++) {
                    cells[row][col] = this.game.getCell(row, col);
                }
            }

            BackgroundExecutor.execute(new GameSaveTask(gameID, strDateTimeEnd, gameTime, trueCount, errorCount, hintCount, undoCount, emptyCount, rows, cols, cells));
        }
    }

    /**
     * Skips null messages, which the callers' e.getMessage() can return.
     */
    public void logDebug(String mes) {
        if (mes != null) {
            Log.d("LOG_GAME", mes);
        }
    }

    @Override
    public final void onResume() {
        this.mCalled = true;
        if (this.helpWebView != null) {
            this.helpWebView.onResume();
        }

    }

    /**
     * Restores the space target from settings, or 43 when none has been saved, into both the text
     * field and the seek bar. It then clears the game and queues the initial load.
     */
    @Override
    public final void onStart() {
        this.mCalled = true;
        int defaultSpaceTarget = 43;

        Context application = this.requireContext();
        TheAppl app = TheAppl.instance;
        TheAppl applInstance = (TheAppl)application.getApplicationContext();
        CellStyle style = TheAppl.settings;
        if (style.spaceCreateTarget != null) {
            defaultSpaceTarget = style.spaceCreateTarget;
        }

        this.spaceTargetEdit.setText(String.format("%d", defaultSpaceTarget));
        this.targetSeekBar.setProgress(defaultSpaceTarget);
        this.trueCountText.setText(this.getContext().getString(R.string.space_target_small) + ": 0");
        this.errorMessageText.setVisibility(View.GONE);
        // Clearing `game` before setCreateEnabled(false) also disables export, because that button
        // follows whether `game` is null.
        this.game = null;
        this.fillingRadio.setChecked(true);
        this.gameView.setCurrentGameRegion(this.game);
        this.progressBar.setVisibility(View.VISIBLE);
        this.setCreateEnabled(false);
        // Loading runs in GAME_INIT_MODE on a background thread; the progress bar shown just above
        // covers the wait.
        BackgroundExecutor.execute(new GameLaunchTask(this, GameLaunchTask.GAME_INIT_MODE));

        // Posted once here; onStop and onDestroyView remove it from the handler.
        this.uiHandler.post(this.refreshTask);
    }

    @Override
    public final void onStop() {
        this.uiHandler.removeCallbacks(this.refreshTask);
        this.mCalled = true;
    }

    /**
     * Copies a solver grid into the game's cells; a null game or a null grid leaves everything
     * unchanged. The grid must cover every cell's y and x, and both flags are cleared on every
     * cell, including cells whose value is kept.
     */
    public void applyCellValues(int[][] values) {
        if (!(this.game == null || values == null)) {
            for (Object item : this.game.cells) {
                CellState cell = (CellState) item;
                int newVal = values[cell.y][cell.x];

                // A solver value replaces userValue only when the cell is not open, or when it has
                // no solution value yet (0). An open cell with a non-zero value keeps it. Values
                // are indexed [y][x], so a cell with x=2, y=5 reads values[5][2].
                if (!cell.isOpen() || cell.userValue == 0) {
                    cell.userValue = newVal;
                }

                // Сбрасываем флаги ошибок и общего состояния перед решением
                cell.isCompleted = false;
                cell.isDirty = false;
            }
        }
    }

    /**
     * Shows the outcome of a solve; it does nothing without a context or a game. The outcome is
     * chosen in this order: null code, no empty cells, positive code (success), a readable error
     * message, then unsolvable or timeout. The board status and a redraw follow in every case
     * except the null-context and null-game returns.
     */
    public void onSolveResult(SolveResult result) {
        if (this.getContext() != null) {
            if (this.game == null) {
                return;
            }

            this.solutionSpinner.setVisibility(View.GONE);
            this.progressBar.setVisibility(View.GONE);
            Integer solveCode = result.code;
            String solveMes = result.message;
            if (solveCode == null) {
                // translateError matches none of its prefixes with this text, so it is shown as
                // written.
                this.showError("Error while solving Sudoku! ");
                this.gameView.setStatus(2);
            } else {
                // Checked before the code, so a grid with no empty cells reports that even when
                // the solver returned a positive code.
                if (this.game.emptyCount == 0) {
                    this.showError(this.getContext().getString(R.string.no_empty_cells));
                } else if (solveCode > 0) {
                    this.solverSteps = 500000;
                    if (this.defaultTextColor == 0) {
                        this.defaultTextColor = this.numberButton1.getCurrentTextColor();
                    }

                    this.refreshSolveButton.setVisibility(View.GONE);

                    // Example: with three stored solutions the label reads the solutionOk text
                    // plus ": 3", and the spinner lists items 0, 1 and 2 with the first one
                    // selected.
                    if (this.solutions.size() > 1) {
                        this.spaceText.setText(this.getContext().getString(R.string.solutionOk) + ": " + this.solutions.size());
                        this.spaceText.setTextColor(ThemeColors.infoColor);
                        this.solutionSpinner.setVisibility(View.VISIBLE);
                        ArrayList<SolutionItem> items = new ArrayList<>();
                        for (int i = 0; i < this.solutions.size(); i++) {
                            items.add(new SolutionItem(i, 13));
                        }
                        ArrayAdapter<SolutionItem> adapter = new ArrayAdapter<>(this.solutionSpinner.getContext(), android.R.layout.simple_spinner_item, items);
                        adapter.setDropDownViewResource(R.layout.spinner_solution_dropdown_item);
                        this.solutionSpinner.setAdapter(adapter);
                        this.solutionSpinner.setOnItemSelectedListener(new GameItemSelectListener(this));
                        // Selecting position 0 sends the first solution to GameItemSelectListener
                        // right after the adapter is set.
                        this.solutionSpinner.setSelection(0);
                    } else {
                        this.spaceText.setText("");
                        this.spaceText.setTextColor(ThemeColors.infoColor);
                        this.solutionSpinner.setVisibility(View.GONE);
                    }

                    // Возвращаем стандартный стиль кнопки задания
                    this.setSpaceButton.setBackgroundResource(R.drawable.ic_layout_background_button);
                    this.setSpaceButton.setTextColor(this.defaultTextColor);
                    this.setSpaceButton.setEnabled(true);
                    this.setCreateEnabled(true);
                    // game.highlightCells is set only in space mode.
                    if (this.spaceRadio.isChecked()) {
                        if (this.game != null) {
                            this.game.highlightCells = true;
                        }

                        this.updateBoardView();
                        this.gameView.invalidate();
                    }
                } else if (!TextChecks.isNullOrBlank(solveMes) && !solveMes.equals("UNSOLVABLE") && !solveMes.equals("TIMEOUT")) {
                    this.refreshSolveButton.setVisibility(View.GONE);
                    String errorText = this.translateError(solveMes);
                    // For few_numbers with fewer than 10 given digits, the message is extended
                    // with result.count and the threshold 10.
                    if (solveMes.equals("few_numbers") && result.count < 10) {
                        // StringConcat.concat gets the count, the suffix " (10)" and a builder
                        // that already holds the translated text followed by ": ".
                        errorText = StringConcat.concat(result.count, " (10)", new StringBuilder().append(errorText).append(": "));
                    }

                    this.showError(errorText);
                } else {
                    this.refreshSolveButton.setVisibility(View.VISIBLE);
                    this.showError(this.getContext().getString(R.string.unsolvable));
                }

                // "few_numbers" wins over the code: such a result gets status 0 even if the code
                // is positive. Otherwise a positive code gives 1 and anything else gives 2.
                if ("few_numbers".equals(solveMes)) {
                    this.gameView.setStatus(0);
                } else if (solveCode > 0) {
                    this.gameView.setStatus(1);
                } else {
                    this.gameView.setStatus(2);
                }
            }

            this.updateBoardView();
            this.gameView.invalidate();
        }
    }


    /**
     * Deletes the stored history rows for the current game id through deleteHistByGame. Nothing
     * happens without an id, and failures are logged, not thrown.
     */
    public void saveGame() {
        GameDatabase database = TheAppl.database;
        SQLiteDatabase db = database.getWritableDatabase();

        try {
            if (this.game != null && this.game.id != null) {
                database.deleteHistByGame(db, this.game.id.toString());
            }
        } catch (Exception e) {
            this.logDebug(e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Text colours are restored only after defaultTextColor has been captured; backgrounds and the
     * enabled state are always reset. updateBoardView calls this first, so dimming starts from a
     * clean set of buttons.
     */
    public void resetButtonStyles() {
        if (this.defaultTextColor != 0) {
            this.numberButton1.setTextColor(this.defaultTextColor);
            this.numberButton2.setTextColor(this.defaultTextColor);
            this.numberButton3.setTextColor(this.defaultTextColor);
            this.numberButton4.setTextColor(this.defaultTextColor);
            this.numberButton5.setTextColor(this.defaultTextColor);
            this.numberButton6.setTextColor(this.defaultTextColor);
            this.numberButton7.setTextColor(this.defaultTextColor);
            this.numberButton8.setTextColor(this.defaultTextColor);
            this.numberButton9.setTextColor(this.defaultTextColor);
        }

        this.numberButton1.setBackgroundResource(R.drawable.buttonselector);
        this.numberButton2.setBackgroundResource(R.drawable.buttonselector);
        this.numberButton3.setBackgroundResource(R.drawable.buttonselector);
        this.numberButton4.setBackgroundResource(R.drawable.buttonselector);
        this.numberButton5.setBackgroundResource(R.drawable.buttonselector);
        this.numberButton6.setBackgroundResource(R.drawable.buttonselector);
        this.numberButton7.setBackgroundResource(R.drawable.buttonselector);
        this.numberButton8.setBackgroundResource(R.drawable.buttonselector);
        this.numberButton9.setBackgroundResource(R.drawable.buttonselector);
        this.numberButton1.setEnabled(true);
        this.numberButton2.setEnabled(true);
        this.numberButton3.setEnabled(true);
        this.numberButton4.setEnabled(true);
        this.numberButton5.setEnabled(true);
        this.numberButton6.setEnabled(true);
        this.numberButton7.setEnabled(true);
        this.numberButton8.setEnabled(true);
        this.numberButton9.setEnabled(true);
    }

    /**
     * Clears the four highlight flags that updateBoardView sets, so each redraw starts clean.
     * Because the loops cover the whole 9×9 square, passing col before row to getCell still visits
     * every cell.
     */
    public void clearHighlights() {
        if (this.game != null) {
            for(int row = 0; row < this.boardRows; row++) {
                for(int col = 0; col < this.boardRows; col++) {
                    CellState cell = this.game.getCell(col, row);
                    if (cell != null) {
                        cell.isFixed = false;
                        cell.isError = false;
                        cell.isSelected = false;
                        cell.isHinted = false;
                    }
                }
            }
        }

    }

    /**
     * Inserts a game row, builds a new GameRecord, fills it through AppUtils.fillGame, stores
     * every cell as a field row, and records the game as open and current. A null level throws at
     * once. Any later failure is logged and rethrown wrapped in a new Exception, with the original
     * as its cause.
     */
    public void createGame(Integer level) throws Exception {
        if (level == null) {
            throw new Exception("Error create game. Mode level = null");
        }

        this.gameView.setLoad(false);
        GameDatabase database = TheAppl.database;
        SQLiteDatabase db = database.getWritableDatabase();

        try {
            int gameMode = 1;
            Date gameTime = DateTimeFormatUtil.now();
            String strDateTime = DateTimeFormatUtil.formatDate(gameTime);
            // insertGame returns a long row id, narrowed to int; a negative id skips building the
            // game and saving the settings.
            int newID = (int)database.insertGame(db, gameMode, level, strDateTime);
            if (newID >= 0) {
                this.game = new GameRecord(newID, this.boardRows, this.boardCols, level, gameTime, gameMode);
                AppUtils.fillGame(this.game);

                for(int row = 0; row < this.boardRows; ++row) {
                    for(int col = 0; col < this.boardRows; ++col) {
                        CellState cellState = this.game.getCell(row, col);
                        if (cellState != null) {
                            int state = cellState.userValue;
                            // Each field row stores the cell's userValue and kind at its row and
                            // column.
                            database.insertField(db, newID, row, col, state, cellState.kind);
                        }
                    }
                }

                TheAppl applInstance = (TheAppl)this.requireContext().getApplicationContext();
                this.saveSetting(db, "endCommand", "GAME_OPEN");
                this.saveSetting(db, "currentGameID", newID + "");
                // Clears any stored space target for the new game by writing null.
                this.saveSetting(db, "spaceTarget", (String)null);
            }

            Log.d("LOG_GAME", "-------- GAME ----------");
            // Dumps the game's stored rows to the debug log; it runs even when the insert returned
            // a negative id.
            GameDatabase.logGameRows(db, newID);
        } catch (Exception e) {
            this.logDebug(e.getMessage());
            e.printStackTrace();
            throw new Exception(e);
        }
    }

    /**
     * Writes one property row; errors are logged and swallowed, so the caller cannot tell whether
     * the write succeeded.
     */
    public void saveSetting(SQLiteDatabase db, String prop, String value) {
        GameDatabase database = TheAppl.database;

        try {
            database.setProp(db, prop, value);
        } catch (Exception e) {
            this.logDebug(e.getMessage());
            e.printStackTrace();
        }

    }

    /**
     * Reads every field row of gameID and adds one CellState per row to `game`, so `game` must be
     * set before the call. Column order into the constructor is x, y, value_true, value_true_open,
     * value_user, notes. The cursor is closed in finally even when a column lookup throws.
     */
    public void loadFields(SQLiteDatabase db, int gameID) {
        String[] selectionArgs = new String[]{Integer.valueOf(gameID).toString()};
        GameDatabase dbInstance = GameDatabase.instance;
        Cursor cursor = db.query("field", (String[])null, "game_id = ?", selectionArgs, (String)null, (String)null, (String)null);
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    do {
                        int id = cursor.getInt(cursor.getColumnIndexOrThrow("id"));
                        int curGameID = cursor.getInt(cursor.getColumnIndexOrThrow("game_id"));
                        int x = cursor.getInt(cursor.getColumnIndexOrThrow("x"));
                        int y = cursor.getInt(cursor.getColumnIndexOrThrow("y"));
                        int valueTrue = cursor.getInt(cursor.getColumnIndexOrThrow("value_true"));
                        int valueTrueOpen = cursor.getInt(cursor.getColumnIndexOrThrow("value_true_open"));
                        int valueUser = cursor.getInt(cursor.getColumnIndexOrThrow("value_user"));
                        String noteValues = cursor.getString(cursor.getColumnIndexOrThrow("notes"));
                        if (id >= 0) {
                            CellState cellData = new CellState(x, y, valueTrue, valueTrueOpen, valueUser, noteValues);
                            this.game.addCell(cellData);
                        }
                    } while (cursor.moveToNext());
                }
            } finally {
                cursor.close();
            }

        } else {
            Log.d("LOG_GAME", "Cursor is null");
        }
    }

    /**
     * Greys out one digit button, and only while highlightCompleted is on. Example: value 5 gives
     * numberButton5 the disabled background, disables it and sets its text to light grey. A value
     * of 0 is ignored; any value outside 1–9 matches no case but still captures defaultTextColor.
     */
    public void dimNumberButton(int value) {
        if (this.highlightCompleted && value != 0) {
            switch (value) {
                case 1 -> this.numberButton1.setBackgroundResource(R.drawable.ic_layout_background_button_disable);
                case 2 -> this.numberButton2.setBackgroundResource(R.drawable.ic_layout_background_button_disable);
                case 3 -> this.numberButton3.setBackgroundResource(R.drawable.ic_layout_background_button_disable);
                case 4 -> this.numberButton4.setBackgroundResource(R.drawable.ic_layout_background_button_disable);
                case 5 -> this.numberButton5.setBackgroundResource(R.drawable.ic_layout_background_button_disable);
                case 6 -> this.numberButton6.setBackgroundResource(R.drawable.ic_layout_background_button_disable);
                case 7 -> this.numberButton7.setBackgroundResource(R.drawable.ic_layout_background_button_disable);
                case 8 -> this.numberButton8.setBackgroundResource(R.drawable.ic_layout_background_button_disable);
                case 9 -> this.numberButton9.setBackgroundResource(R.drawable.ic_layout_background_button_disable);
            }

            // Captured before the first setTextColor so resetButtonStyles can restore the original
            // colour later.
            if (this.defaultTextColor == 0) {
                this.defaultTextColor = this.numberButton1.getCurrentTextColor();
            }

            switch (value) {
                case 1 -> {
                    this.numberButton1.setEnabled(false);
                    this.numberButton1.setTextColor(Color.LTGRAY);
                }
                case 2 -> {
                    this.numberButton2.setEnabled(false);
                    this.numberButton2.setTextColor(Color.LTGRAY);
                }
                case 3 -> {
                    this.numberButton3.setEnabled(false);
                    this.numberButton3.setTextColor(Color.LTGRAY);
                }
                case 4 -> {
                    this.numberButton4.setEnabled(false);
                    this.numberButton4.setTextColor(Color.LTGRAY);
                }
                case 5 -> {
                    this.numberButton5.setEnabled(false);
                    this.numberButton5.setTextColor(Color.LTGRAY);
                }
                case 6 -> {
                    this.numberButton6.setEnabled(false);
                    this.numberButton6.setTextColor(Color.LTGRAY);
                }
                case 7 -> {
                    this.numberButton7.setEnabled(false);
                    this.numberButton7.setTextColor(Color.LTGRAY);
                }
                case 8 -> {
                    this.numberButton8.setEnabled(false);
                    this.numberButton8.setTextColor(Color.LTGRAY);
                }
                case 9 -> {
                    this.numberButton9.setEnabled(false);
                    this.numberButton9.setTextColor(Color.LTGRAY);
                }
            }

        }
    }

    /**
     * Clears the selection and marks every cell with kind 1 except one position, whose row and
     * column come from RandomHelper.between(0, 8) and which gets kind 0. It then starts a solve
     * with argument 0 and redraws at once, without waiting for the result.
     */
    public void shuffleBoard() {
        if (this.game != null) {
            this.selectedRow = null;
            this.selectedCol = null;

            int emptyRow = RandomHelper.between(0, 8);
            int emptyCol = RandomHelper.between(0, 8);

            for(int row = 0; row < this.boardRows; ++row) {
                for(int col = 0; col < this.boardRows; ++col) {
                    CellState cell = this.game.getCell(row, col);
                    if (cell != null) {
                        if (row == emptyRow && col == emptyCol) {
                            cell.kind = 0;
                        } else {
                            cell.kind = 1;
                        }
                    }
                }
            }

            this.startSolve(0);

            this.updateBoardView();
            this.gameView.invalidate();
        }

    }

    /**
     * Loads one game row by id, with ORDER BY ID DESC and LIMIT 1, and then its field rows. A null
     * id throws; the outer catch passes that exception on unchanged through sneakyThrow. Failures
     * inside the inner try are only logged, which leaves `game` as it was or half-filled.
     */
    public void openGame(Integer gameID) {

        try {
            if (gameID == null) {
                throw new Exception("Error open game. Mode gameId = null");
            }

            this.gameView.setLoad(false);
            GameDatabase database = TheAppl.database;
            SQLiteDatabase db = database.getWritableDatabase();

            try {
                String[] selectionArgs = new String[]{gameID.toString()};
                GameDatabase dbInstance = GameDatabase.instance;
                Cursor cursor = db.query("game", (String[])null, "id = ?", selectionArgs, (String)null, (String)null, "ID DESC", String.valueOf(1));
                if (cursor != null) {
                    try {
                        if (cursor.moveToFirst()) {
                            int id = cursor.getInt(cursor.getColumnIndexOrThrow("id"));
                            // The space_target column is read as the game's level.
                            int level = cursor.getInt(cursor.getColumnIndexOrThrow("space_target"));
                            String strDateTimeStart = cursor.getString(cursor.getColumnIndexOrThrow("date_time_start"));
                            String strDateTimeEnd = cursor.getString(cursor.getColumnIndexOrThrow("date_time_end"));
                            int gameTime = cursor.getInt(cursor.getColumnIndexOrThrow("time_sec"));
                            int trueCount = cursor.getInt(cursor.getColumnIndexOrThrow("true_count"));
                            int errorCount = cursor.getInt(cursor.getColumnIndexOrThrow("error_count"));
                            int hintCount = cursor.getInt(cursor.getColumnIndexOrThrow("hint_count"));
                            int undoCount = cursor.getInt(cursor.getColumnIndexOrThrow("undo_count"));
                            int gameMode = 1;
                            if (id >= 0) {
                                Date timeStart = DateTimeFormatUtil.parseDate(strDateTimeStart);
                                Date timeEnd = DateTimeFormatUtil.parseDate(strDateTimeEnd);
                                this.game = new GameRecord(gameID, this.boardRows, this.boardCols, level, timeStart, timeEnd, gameTime, trueCount, errorCount, hintCount, undoCount, gameMode);
                                // Fields are looked up with the id read from the row, which the
                                // query matched to gameID.
                                this.loadFields(db, id);
                            }
                        }
                    } finally {
                        cursor.close();
                    }

                    // Returning here skips the "Cursor is null" log line below, which is reached
                    // only when the query returned no cursor.
                    return;
                }

                Log.d("LOG_GAME", "Cursor is null");
            } catch (Exception e) {
                this.logDebug(e.getMessage());
                e.printStackTrace();
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Redraws the controls and derives highlight flags from the selection. A null game hides the
     * mode, help and digit rows. Otherwise it refreshes the timer label without ticking, resets
     * buttons and highlights, and, in filling mode with a selection, marks related cells and dims
     * their digits. It then dims completed digits and updates the status text.
     */
    public void updateBoardView() {
        if (this.getContext() != null) {
            this.progressBar.setVisibility(View.GONE);
            if (this.game == null) {
                this.regimLayout.setVisibility(View.GONE);
                this.buttonHelpLayout.setVisibility(View.GONE);
                this.numLayout.setVisibility(View.GONE);
                return;
            }
            // Passing false only redraws the time; the counter is not advanced.
            this.updateTimer(false);
            Objects.requireNonNull(TheAppl.instance);
            CellStyle style = TheAppl.settings;
            if (style.theme.equals("NIGHT")) {
                // setTextColor takes an ARGB int, and -1 is opaque white for the night theme.
                this.fillingRadio.setTextColor(-1);
                this.spaceRadio.setTextColor(-1);
                this.spaceTargetEdit.setTextColor(-1);
            }

            ToggleStyles.apply(this.lockButton, this.highlightCompleted);
            ToggleStyles.apply(this.notesButton, this.showNotes);
            this.resetButtonStyles();
            this.clearHighlights();
            int newRow = 0;
            int newCol = 0;
            // Highlighting needs both coordinates and the filling radio; in space mode the board
            // shows no selection highlights.
            if (this.game != null && this.selectedRow != null && this.selectedCol != null && this.fillingRadio.isChecked()) {
                CellState cell = this.game.getCell(this.selectedRow, this.selectedCol);
                if (cell != null) {
                    int row = this.selectedRow;
                    int col = this.selectedCol;
                    int val = cell.getValue();
                    if (this.game != null) {
                        // Rounds the selection down to its 3×3 box origin. Example: row 4 and
                        // column 7 give origin (3, 6), so the box covers rows 3–5 and columns 6–8.
                        newRow = 0;
                        if (row >= 6) {
                            newRow = 6;
                        } else if (row >= 3) {
                            newRow = 3;
                        }

                        newCol = 0;
                        if (col >= 6) {
                            newCol = 6;
                        } else if (col >= 3) {
                            newCol = 3;
                        }

                        CellState cellSel = this.game.getCell(row, col);
                        // With notes shown and notes present in the selected cell, each noted
                        // digit's button gets the selection background and note colour. The ORANGE
                        // theme uses the red background variant and red text instead.
                        if (this.showNotes) {
                            if (this.game != null) {
                                CellState cellSelected = this.game.getCell(row, col);
                                if (cellSelected != null && cellSelected.hasNotes()) {
                                    TheAppl applInstance = (TheAppl)this.requireContext().getApplicationContext();
                                    CellStyle cellStyle = TheAppl.settings;
                                    int bgIdRed = R.drawable.ic_layout_background_button_select_select;
                                    if (cellStyle.theme.equals("ORANGE")) {
                                        bgIdRed = R.drawable.ic_layout_background_button_select_select_red;
                                    }

                                    int bgId = bgIdRed;

                                    for(int x = 1; x < 10; ++x) {
                                        if (cellSelected.hasNote(x)) {
                                            switch (x) {
                                                case 1 -> this.numberButton1.setBackgroundResource(bgId);
                                                case 2 -> this.numberButton2.setBackgroundResource(bgId);
                                                case 3 -> this.numberButton3.setBackgroundResource(bgId);
                                                case 4 -> this.numberButton4.setBackgroundResource(bgId);
                                                case 5 -> this.numberButton5.setBackgroundResource(bgId);
                                                case 6 -> this.numberButton6.setBackgroundResource(bgId);
                                                case 7 -> this.numberButton7.setBackgroundResource(bgId);
                                                case 8 -> this.numberButton8.setBackgroundResource(bgId);
                                                case 9 -> this.numberButton9.setBackgroundResource(bgId);
                                            }
                                        }
                                    }

                                    if (this.defaultTextColor == 0) {
                                        this.defaultTextColor = this.numberButton1.getCurrentTextColor();
                                    }

                                    int textColor = ThemeColors.noteColor;
                                    Context context = this.requireContext();
                                    TheAppl appInstance = TheAppl.instance;
                                    TheAppl applInstanceInside = (TheAppl)context.getApplicationContext();
                                    CellStyle cellInside = TheAppl.settings;
                                    if (cellInside.theme.equals("ORANGE")) {
                                        textColor = -65536;
                                    }

                                    for(int x = 1; x < 10; ++x) {
                                        if (cellSelected.hasNote(x)) {
                                            switch (x) {
                                                case 1 -> this.numberButton1.setTextColor(textColor);
                                                case 2 -> this.numberButton2.setTextColor(textColor);
                                                case 3 -> this.numberButton3.setTextColor(textColor);
                                                case 4 -> this.numberButton4.setTextColor(textColor);
                                                case 5 -> this.numberButton5.setTextColor(textColor);
                                                case 6 -> this.numberButton6.setTextColor(textColor);
                                                case 7 -> this.numberButton7.setTextColor(textColor);
                                                case 8 -> this.numberButton8.setTextColor(textColor);
                                                case 9 -> this.numberButton9.setTextColor(textColor);
                                            }
                                        }
                                    }
                                }
                            }
                        }

                        // Here x is the row index and y the column, matching how row and col are
                        // compared. The selected cell gets isFixed; cells in its row, column or
                        // box get isError. Same-value cells in the row or column, or in the box
                        // outside both lines, get isHinted. Digits found in these cells are passed
                        // to dimNumberButton.
                        for(int x = 0; x < this.boardRows; ++x) {
                            for(int y = 0; y < this.boardRows; ++y) {
                                CellState mark = this.game.getCell(x, y);
                                if (mark != null) {
                                    int markVal = mark.getValue();
                                    if (row == x && col == y) {
                                        mark.isFixed = true;
                                        if (markVal != 0) {
                                            this.dimNumberButton(markVal);
                                        }
                                    } else {
                                        if (row == x || col == y) {
                                            mark.isError = true;
                                            if (val != 0 && markVal == val) {
                                                mark.isHinted = true;
                                            }

                                            if (markVal != 0) {
                                                this.dimNumberButton(markVal);
                                            }
                                        }

                                        // isSelected is checked across the whole board, not just
                                        // the row, column and box.
                                        if (val != 0 && markVal == val) {
                                            mark.isSelected = true;
                                        } else {
                                            mark.isSelected = false;
                                        }
                                    }

                                    // Cells in the selected row or column that also lie in the box
                                    // pass both tests; setting the same flags twice does no harm.
                                    if (x >= newRow && x < newRow + 3 && y >= newCol && y < newCol + 3) {
                                        mark.isError = true;
                                        if (val != 0 && markVal == val && x != row && y != col) {
                                            mark.isHinted = true;
                                        }

                                        if (markVal != 0) {
                                            this.dimNumberButton(markVal);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }

            // A digit counted 9 or more times on the board counts as completed and is dimmed
            // regardless of the selection.
            if (this.highlightCompleted && this.game != null) {
                for(int n = 1; n <= 9; ++n) {
                    int count = this.game.countValue(n);
                    if (count >= 9) {
                        this.dimNumberButton(n);
                    }
                }
            }

            if (this.game != null) {
                String gameBoardData = this.game.getStatusText(this.getContext());
                this.trueCountText.setText(gameBoardData);
            }
        }

    }

    /**
     * The create button follows `enabled`, but the export button follows only whether a game
     * exists. The disabled look uses grey text.
     */
    public void setCreateEnabled(boolean enabled) {
        this.createGameButton.setEnabled(enabled);
        if (this.exportPuzzleButton != null) {
            this.exportPuzzleButton.setEnabled(this.game != null);
        }

        if (enabled) {
            this.createGameButton.setBackgroundResource(R.drawable.ic_layout_background_button);
            // If defaultTextColor has not been captured yet, this passes 0, which as an ARGB
            // colour is fully transparent.
            this.createGameButton.setTextColor(this.defaultTextColor);
        } else {
            this.createGameButton.setBackgroundResource(R.drawable.ic_layout_background_button_disable);
            this.createGameButton.setTextColor(Color.GRAY);
        }

    }

    /**
     * With flag true and no end date, one second is added before display. Example: timeSec 59
     * becomes 60 and is shown through formatTime. With flag false, or once dateEnd is set, the
     * label is only redrawn.
     */
    public void updateTimer(boolean flag) {
        if (this.getContext() != null) {
            if (this.game == null) {
                return;
            }

            if (flag && this.game.dateEnd == null) {
                ++this.game.timeSec;
            }

            Objects.requireNonNull(TheAppl.instance);
            CellStyle style = TheAppl.settings;
            if (style.theme.equals("NIGHT")) {
                this.timeText.setTextColor(-1);
            }

            String str = DateTimeFormatUtil.formatTime(this.game.timeSec);
            this.timeText.setText(str);
        }

    }

    /**
     * Queues a CellSaveTask describing one move, only for a game with an id. New values are mapped
     * as userValue to valueTrue, kind to valueTrueOpen and givenValue to valueUser. Null notes
     * become empty strings.
     */
    public void saveMove(CellState oldCell, CellState newCell) {
        if (this.game != null && this.game.id != null) {
            int gameID = this.game.id;
            int x = newCell.x;
            int y = newCell.y;
            int valueTrue = newCell.userValue;
            int valueTrueOpen = newCell.kind;
            int valueUser = newCell.givenValue;
            String notes = newCell.notes != null ? newCell.notes : "";
            Integer oldX = oldCell.x;
            Integer oldY = oldCell.y;
            // The old value depends on the old cell's kind: kind 1 takes userValue, any other kind
            // takes givenValue. Example: kind 1 with userValue 4 and givenValue 0 records 4.
            int oldValue = oldCell.kind == 1 ? oldCell.userValue : oldCell.givenValue;
            String oldNotes = oldCell.notes != null ? oldCell.notes : "";

            BackgroundExecutor.execute(new CellSaveTask(gameID, x, y, valueTrue, valueTrueOpen, valueUser, notes, oldX, oldY, oldValue, oldNotes));
        }
    }

    /**
     * Returns null both for a missing property and for a read that threw, so callers cannot tell
     * the two apart.
     */
    public String getSetting(String prop) {
        SQLiteDatabase db = TheAppl.database.getWritableDatabase();

        String value;
        try {
            value = GameDatabase.getProp(db, prop);
        } catch (Exception e) {
            this.logDebug(e.getMessage());
            e.printStackTrace();
            value = null;
        }

        return value;
    }

    /**
     * Shows the translated message in red (-65536 is opaque red in ARGB) and disables both the
     * set-space and create buttons until a later successful solve enables them again.
     */
    public void showError(String str) {
        this.spaceText.setText(this.translateError(str));
        this.spaceText.setTextColor(-65536);
        this.setSpaceButton.setBackgroundResource(R.drawable.ic_layout_background_button_disable);
        this.setSpaceButton.setTextColor(Color.GRAY);
        this.setSpaceButton.setEnabled(false);
        this.setCreateEnabled(false);
    }

    /**
     * Same as startSolve with argument 10; shuffleBoard passes 0 instead.
     */
    public void solve() {
        this.startSolve(10);
    }

    /**
     * While a solve is running, a second request does not queue another task. It sets the running
     * solver's stopped flag and shows the timeout error; `solving` itself is not cleared here.
     */
    public void startSolve(int num) {
        Log.d("LOG_GAME", "Solve...");
        if (this.solving) {
            if (this.solveTask != null) {
                this.solveTask.stopped = true;
            }
            this.showError(this.getString(R.string.error_solve_timeout));
        } else {
            this.solving = true;
            BackgroundExecutor.execute(new PuzzleTask(this, num, PuzzleTask.SOLVE_PUZZLE));
        }
    }

    /**
     * Maps messages by prefix: text starting with the row, column or box error phrase becomes the
     * matching localized string, and text starting with "few_numbers" becomes the few_numbers
     * string. Anything else is returned as is. Example: "Error data in row 3" gives error_row_mes.
     * errMsg must not be null.
     */
    public String translateError(String errMsg) {
        String manual = "Error data in row";
        if (errMsg.indexOf(manual) == 0) {
            return this.getContext().getString(R.string.error_row_mes);
        } else {
            manual = "Error data in col";
            if (errMsg.indexOf(manual) == 0) {
                return this.getContext().getString(R.string.error_col_mes);
            } else {
                manual = "Error data in box";
                if (errMsg.indexOf(manual) == 0) {
                    return this.getContext().getString(R.string.error_box_mes);
                } else {
                    if (errMsg.indexOf("few_numbers") == 0) {
                        errMsg = this.getContext().getString(R.string.few_numbers);
                    }

                    return errMsg;
                }
            }
        }
    }

    /**
     * Reads the target from the text field and clamps it to 1–80. Example: "0" is rewritten as "1"
     * and "95" as "80"; in those cases the method returns without storing. "50" is stored in
     * settings. Text that is not a number throws NumberFormatException, which is only logged.
     */
    public void applySpaceTarget() {
        try {
            int spaceTarget = Integer.parseInt(this.spaceTargetEdit.getText().toString());
            if (spaceTarget < 1) {
                this.spaceTargetEdit.setText(String.format("%d", 1));
                return;
            }
            if (spaceTarget > 80) {
                this.spaceTargetEdit.setText(String.format("%d", 80));
                return;
            }
            Context contex = this.requireContext();
            TheAppl app = TheAppl.instance;
            TheAppl appl = (TheAppl)contex.getApplicationContext();
            CellStyle settings = TheAppl.settings;
            // The saved value becomes the default space target the next time onStart runs.
            settings.spaceCreateTarget = spaceTarget;
            return;
        } catch (Exception e) {
            Log.d("LOG_GAME", e.getMessage());
        }
    }

    // Пробрасывает проверяемое исключение без объявления throws
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so no runtime check happens and the original
        // throwable is thrown as is. The RuntimeException return type lets callers write `throw
        // sneakyThrow(t)`, so the compiler treats the call site as a throw.
        throw (T) thrown;
    }
}
