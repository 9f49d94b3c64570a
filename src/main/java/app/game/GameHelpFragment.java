/*
 * Runs an interactive tutorial on top of the regular game screen. onCreateView inflates the game
 * layout and hides its counters and toolbar, onViewCreated stacks three HintView overlays, and
 * onStart builds a fresh 9x9 GameRecord, resets helpStep to 0 and draws the first step.
 * refreshHelpStep turns helpStep into board contents, button highlights and hint bubbles.
 * HelpActionListener steps back or leaves for a new game, and HintPopupRunnable places the
 * number-button hints later on the UI thread. The board, helpStep, buttons and overlays are shared
 * fields that those classes read and change directly.
 */
package app.game;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Paint;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.ui.ScreenTask;
import androidx.fragment.app.Fragment;

import app.db.BackgroundExecutor;
import app.db.GameDatabase;
import app.dispatch.RunnableTask;
import app.listeners.CellState;
import app.util.AppUtils;

import hint.HintView;
import app.model.GameRecord;
import app.time.DateTimeFormatUtil;
import listener.GameViewCallback;

import com.dravera.sudoku.GameView;
import com.dravera.sudoku.MainActivity;
import com.dravera.sudoku.TheAppl;
import java.util.Objects;

/**
 * Fields are public so that HelpActionListener, HintPopupRunnable and the other listener and task
 * classes can read and change the tutorial state without accessors.
 */
public class GameHelpFragment extends Fragment {
    /**
     * Set in onAttach only when the host context is a MainActivity; otherwise it stays null and
     * startNewGame does nothing.
     */
    public MainActivity mainActivity;
    public TextView errorMessageView;
    public RelativeLayout backgroundLayout;
    public WebView helpWebView;
    public View rootView;
    public HintView hintBubble;

    /**
     * Grid size passed to each GameRecord built in onStart.
     */
    public final int rowCount = 9;
    public final int columnCount = 9;

    /**
     * Null until onStart, which replaces it with a new record every time it runs; refreshHelpStep
     * clears and refills its cells on each step.
     */
    public GameRecord board;
    /**
     * Current tutorial page, handled as 0 to 6 by refreshHelpStep's switch; HelpActionListener
     * lowers it by one but never below 0.
     */
    public int helpStep = 0;
    /**
     * Third TutorialCells.add argument for the (7, 4) entry in setupHelpCells; markValue plays the
     * same role for the (7, 1) entry.
     */
    public final int highlightValue = 5;
    public int markValue = 6;
    public Button numberButton1;
    public Button numberButton2;
    public Button numberButton3;
    public Button numberButton4;
    public Button numberButton5;
    public Button numberButton6;
    public Button numberButton7;
    public Button numberButton8;
    public Button numberButton9;
    /**
     * Display size in pixels, read only in onCreateView; onStart and refreshHelpStep derive text
     * sizes and bubble positions from it.
     */
    public int screenWidth;
    public int screenHeight;
    public GameView gameView;
    /**
     * Created in onViewCreated; refreshHelpStep shows backBubble only when helpStep is above 0,
     * and step 6 hides playBubble.
     */
    public HintView backBubble;
    public HintView playBubble;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        try {
            mainActivity = (MainActivity) context;
        } catch (ClassCastException e) {
            app.util.FailureLog.reportClassCast(context, " должен реализовывать интерфейс OnMainFragmentListener");
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        // Reuses the full game layout. Views the tutorial has no use for are set to GONE
        // below.
        View rootView = inflater.inflate(com.dravera.sudoku.R.layout.game_fragment, parent, false);
        // Stored so that onStart can post to it and the lookups below share it.
        this.rootView = rootView;

        DisplayMetrics displayMetrics = new DisplayMetrics();
        // These metrics are read once here and not refreshed by later lifecycle calls.
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        this.screenHeight = displayMetrics.heightPixels;
        this.screenWidth = displayMetrics.widthPixels;

        GameView imageView = (GameView) rootView.findViewById(com.dravera.sudoku.R.id.imagePictureView);
        this.gameView = imageView;
        // On first creation board is still null here; onStart builds the record and passes it to
        // the view again.
        imageView.setCurrentGameRegion(this.board);
        this.gameView.setOnGameViewListener(new GameViewCallback(this, 8));

        WebView webView = (WebView) this.rootView.findViewById(com.dravera.sudoku.R.id.wvHelp);
        this.helpWebView = webView;
        webView.getSettings().setDefaultTextEncodingName("UTF-8");

        ((TextView) this.rootView.findViewById(com.dravera.sudoku.R.id.tvTrueCount)).setVisibility(View.GONE);
        ((TextView) this.rootView.findViewById(com.dravera.sudoku.R.id.tvFullStat)).setVisibility(View.GONE);
        ((TextView) this.rootView.findViewById(com.dravera.sudoku.R.id.tvErrorCount)).setVisibility(View.GONE);
        ((TextView) this.rootView.findViewById(com.dravera.sudoku.R.id.tvFullStat1)).setVisibility(View.GONE);
        ((TextView) this.rootView.findViewById(com.dravera.sudoku.R.id.tvHintCount)).setVisibility(View.GONE);
        ((TextView) this.rootView.findViewById(com.dravera.sudoku.R.id.tvTime)).setVisibility(View.GONE);
        LinearLayout numberLayout = (LinearLayout) this.rootView.findViewById(com.dravera.sudoku.R.id.llNum);

        ((LinearLayout) this.rootView.findViewById(com.dravera.sudoku.R.id.llButtonHelp)).setVisibility(View.GONE);
        LinearLayout spaceLayout = (LinearLayout) this.rootView.findViewById(com.dravera.sudoku.R.id.llSpace);
        LinearLayout spaceTextLayout = (LinearLayout) this.rootView.findViewById(com.dravera.sudoku.R.id.llSpaceText);

        this.numberButton1 = (Button) this.rootView.findViewById(com.dravera.sudoku.R.id.b1);
        this.numberButton2 = (Button) this.rootView.findViewById(com.dravera.sudoku.R.id.b2);
        this.numberButton3 = (Button) this.rootView.findViewById(com.dravera.sudoku.R.id.b3);
        this.numberButton4 = (Button) this.rootView.findViewById(com.dravera.sudoku.R.id.b4);
        this.numberButton5 = (Button) this.rootView.findViewById(com.dravera.sudoku.R.id.b5);
        this.numberButton6 = (Button) this.rootView.findViewById(com.dravera.sudoku.R.id.b6);
        this.numberButton7 = (Button) this.rootView.findViewById(com.dravera.sudoku.R.id.b7);
        this.numberButton8 = (Button) this.rootView.findViewById(com.dravera.sudoku.R.id.b8);
        this.numberButton9 = (Button) this.rootView.findViewById(com.dravera.sudoku.R.id.b9);

        // One shared click listener for all number buttons
        app.main.TapListener numberClickListener = new app.main.TapListener(this, 2);
        this.numberButton1.setOnClickListener(numberClickListener);
        this.numberButton2.setOnClickListener(numberClickListener);
        this.numberButton3.setOnClickListener(numberClickListener);
        this.numberButton4.setOnClickListener(numberClickListener);
        this.numberButton5.setOnClickListener(numberClickListener);
        this.numberButton6.setOnClickListener(numberClickListener);
        this.numberButton7.setOnClickListener(numberClickListener);
        this.numberButton8.setOnClickListener(numberClickListener);
        this.numberButton9.setOnClickListener(numberClickListener);

        this.backgroundLayout = (RelativeLayout) this.rootView.findViewById(com.dravera.sudoku.R.id.rlBackground);

        ((ImageButton) rootView.findViewById(com.dravera.sudoku.R.id.ibExit)).setVisibility(View.GONE);
        ((ImageButton) rootView.findViewById(com.dravera.sudoku.R.id.ibStatistics)).setVisibility(View.GONE);
        ((ImageButton) rootView.findViewById(com.dravera.sudoku.R.id.ibHelp)).setVisibility(View.GONE);
        ((ImageButton) rootView.findViewById(com.dravera.sudoku.R.id.ibSettings)).setVisibility(View.GONE);
        ((ProgressBar) rootView.findViewById(com.dravera.sudoku.R.id.progressBar)).setVisibility(View.GONE);

        // Hidden again by onStart before the tutorial starts.
        this.errorMessageView = (TextView) this.rootView.findViewById(com.dravera.sudoku.R.id.tvErrorMes);
        ((LinearLayout) rootView.findViewById(com.dravera.sudoku.R.id.llMyInfo)).setVisibility(View.GONE);

        return this.rootView;
    }

    @Override
    public final void onDestroyView() {
        WebView webView = this.helpWebView;
        if (webView != null) {
            // A blank page is loaded before destroy. The field is then nulled, so onPause, onResume
            // and a second call here skip the WebView.
            webView.loadUrl("about:blank");
            this.helpWebView.destroy();
            this.helpWebView = null;
        }
        GameView imageView = this.gameView;
        if (imageView != null) {
            // Drops the view's bitmap reference so the fragment no longer holds it once the view
            // is gone.
            imageView.bitmap = null;
        }
        this.mCalled = true;
    }

    @Override
    public final void onPause() {
        WebView webView = this.helpWebView;
        if (webView != null) {
            // Forwards pause and resume to the WebView so its processing stops and restarts with
            // the fragment.
            webView.onPause();
        }
        this.mCalled = true;
    }

    @Override
    public final void onResume() {
        this.mCalled = true;
        WebView webView = this.helpWebView;
        if (webView != null) {
            webView.onResume();
        }
    }

    @Override
    public final void onStart() {
        this.mCalled = true;
        Context context = requireContext();
        TheAppl app = TheAppl.instance;
        // Both requireNonNull calls throw NullPointerException before any state changes if the
        // application object or its appData is missing.
        Objects.requireNonNull(((TheAppl) context.getApplicationContext()));
        Objects.requireNonNull(TheAppl.appData);
        Integer regionId = 0;
        this.errorMessageView.setVisibility(View.GONE);

        // A new record is built every time onStart runs, so returning to the fragment restarts the
        // tutorial at step 0 with an empty board.
        this.board = null;
        this.board = new GameRecord(regionId, this.rowCount, this.columnCount, 2, DateTimeFormatUtil.currentDate(), 1);
        this.gameView.setCurrentGameRegion(this.board);

        this.helpStep = 0;
        // Needs board, set just above, and hintBubble, created in onViewCreated; without either it
        // returns without drawing.
        refreshHelpStep();

        // Bubble text size from the shorter side: a 1080 x 1920 screen gives 1080, then 108, then
        // 54 pixels.
        int verticalStartLocation = Math.min(this.screenWidth, this.screenHeight) / 10 / 2;

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The measuring paint uses two thirds of the bubble size, so 54 becomes 36.
        paint.setTextSize((verticalStartLocation / 3.0f) * 2.0f);
        paint.setColor(Color.WHITE);

        // The back bubble is anchored at fixed x 100, y 200; its HelpActionListener kind 1 steps
        // back one page.
        this.backBubble.showHint(getContext().getString(com.dravera.sudoku.R.string.help_back), verticalStartLocation, (float) 100, (float) 200, false, new HelpActionListener(this, 1));

        String string = getContext().getString(com.dravera.sudoku.R.string.help_play);
        // The x coordinate keeps the play bubble near the right edge: with shorter side 1080 and
        // measured text width 300, x = 1080 - (300 - 60) - 100 = 740. Kind 2 falls to
        // HelpActionListener's default branch, which starts a new game.
        this.playBubble.showHint(string, verticalStartLocation, Math.min(this.screenWidth, this.screenHeight) - (paint.measureText(string) - 60.0f) - 100, (float) 200, false, new HelpActionListener(this, 2));

        // Firebase Test Lab sets this system setting to "true" on its devices; only then is a
        // ScreenTask posted, 1.5 seconds later.
        if ("true".equals(Settings.System.getString(requireContext().getContentResolver(), "firebase.test.lab"))) {
            this.rootView.postDelayed(new ScreenTask(this, 8), 1500L);
        }
    }

    @Override
    public final void onStop() {
        this.mCalled = true;
    }

    @Override
    public final void onViewCreated(Bundle savedInstanceState) {
        // Three full-size overlays go on backgroundLayout, which onCreateView sets. Later-added
        // views draw on top, so playBubble is above backBubble, which is above hintBubble.
        this.hintBubble = new HintView(requireContext());
        this.backgroundLayout.addView(this.hintBubble, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        this.backBubble = new HintView(requireContext());
        this.backgroundLayout.addView(this.backBubble, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        this.playBubble = new HintView(requireContext());
        this.backgroundLayout.addView(this.playBubble, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    }

    /**
     * Reads the stored "spaceTarget" property and opens screen 11 with "GAME_NEW". A failed read
     * is logged and treated as a null property, so the screen still opens.
     */
    public final void startNewGame() {
        if (this.mainActivity != null) {
            SQLiteDatabase db = TheAppl.dbHelper.getWritableDatabase();
            String property;
            try {
                property = GameDatabase.getProp(db, "spaceTarget");
            } catch (Exception e) {
                Log.e("LOG_GAME_HELP", e.getMessage());
                e.printStackTrace();
                property = null;
            } catch (Throwable th) {
                throw th;
            }
            Integer initCellValue = AppUtils.parseIntOrNull(property);
            this.mainActivity.openScreen(11, "GAME_NEW", initCellValue, 0, true);
        }
    }

    /**
     * The action is wrapped in a RunnableTask and posted, so it runs later on the UI thread
     * instead of inside refreshHelpStep. A null view posts nothing.
     */
    public final void postToView(View view, Runnable action) {
        if (view == null) return;
        view.post(new RunnableTask(7, this, action));
    }

    /**
     * Rebuilds the whole screen for helpStep: clears the board, hides hintBubble, resets button
     * highlights, then lets the step's case add cells, mark buttons and post hints. Callers change
     * helpStep first and then call this.
     */
    public final void refreshHelpStep() {
        // Returns early unless isAdded() holds and getContext() is non-null. It also returns early
        // until onStart has created board and onViewCreated has created hintBubble.
        if (!isAdded() || getContext() == null) return;
        if (this.board == null || this.hintBubble == null) return;

        // Clearing first is what lets setupHelpCells and the cases add cells without leftovers
        // from the previous step.
        this.board.cells.clear();
        this.hintBubble.setVisibility(View.GONE);

        // Buttons 2, 5 and 6 are the ones a step may highlight below, so each refresh starts them
        // unhighlighted.
        this.numberButton1.setBackgroundResource(com.dravera.sudoku.R.drawable.buttonselector);
        this.numberButton2.setBackgroundResource(com.dravera.sudoku.R.drawable.buttonselector);
        this.numberButton5.setBackgroundResource(com.dravera.sudoku.R.drawable.buttonselector);
        this.numberButton6.setBackgroundResource(com.dravera.sudoku.R.drawable.buttonselector);

        if (this.helpStep > 0) {
            this.backBubble.setVisibility(View.VISIBLE);
        } else {
            this.backBubble.setVisibility(View.GONE);
        }

        // Configuration.ORIENTATION_LANDSCAPE is 2.
        boolean isLandscape = getResources().getConfiguration().orientation == 2;
        // Integer division runs first: height 1920 gives 1920 - 192 * 2 = 1536; width 1080 gives
        // someXOffset 216 and fontSize 54.
        float someYOffset = this.screenHeight - (this.screenHeight / 10 * 2);
        float someXOffset = this.screenWidth / 5.0f;
        int fontSize = Math.min(this.screenWidth, this.screenHeight) / 10 / 2;

        // Определить состояние ячеек для текущего шага
        switch (this.helpStep) {
            // Steps 0, 2 and 4 point at one cell through HelpHintTask; steps 1, 3 and 5 mark error
            // cells, fix one cell, highlight buttons and post a HintPopupRunnable. A helpStep
            // outside 0 to 6 leaves the board empty.
            case 0:
                CellState initialCell = new CellState(4, 4, 2, 0);
                initialCell.note = getContext().getString(com.dravera.sudoku.R.string.help_click_on_cell);
                this.board.addCell(initialCell);
                postToView(this.numberButton5, new HelpHintTask(this, isLandscape, someYOffset, someXOffset, fontSize, 0));
                break;
                
            case 1:
                // For each i this adds one entry through TutorialCells.add(i, 4, ...) and one
                // CellState with the two coordinates swapped.
                for (int i = 0; i < 9; i++) {
                    TutorialCells.add(i, 4, 2, 0, this.board);
                    this.board.addCell(new CellState(4, i, 2, 0));
                }
                TutorialCells.add(3, 3, 2, 0, this.board);
                TutorialCells.add(5, 5, 2, 0, this.board);
                TutorialCells.add(3, 5, 2, 0, this.board);
                TutorialCells.add(5, 3, 2, 0, this.board);
                
                // Every cell added in this step is flagged as an error, then the (4, 4) cell is
                // marked fixed; getCell can return null, hence the check.
                for (int i = 0; i < this.board.cells.size(); i++) {
                    this.board.cells.get(i).isError = true;
                }
                CellState fixedCell = this.board.getCell(4, 4);
                if (fixedCell != null) fixedCell.isFixed = true;
                
                // Highlights button 6 and anchors the popup to it; HintPopupRunnable case 0 reads
                // button 6 as well.
                this.numberButton6.setBackgroundResource(com.dravera.sudoku.R.drawable.ic_layout_background_button_select_select_blue);
                postToView(this.numberButton6, new HintPopupRunnable(this, fontSize, 0));
                break;
                
            case 2:
                this.numberButton6.setBackgroundResource(com.dravera.sudoku.R.drawable.buttonselector);
                postToView(this.numberButton5, new HelpHintTask(this, isLandscape, someYOffset, someXOffset, fontSize, 2));
                // The HelpHintTask was posted above but runs only after this method returns, so it
                // sees the board setupHelpCells fills here.
                setupHelpCells();
                CellState targetCell = this.board.getCell(7, 4);
                if (targetCell != null) {
                    targetCell.note = getContext().getString(com.dravera.sudoku.R.string.help_click_on_cell);
                }
                break;
                
            case 3:
                this.numberButton4.setBackgroundResource(com.dravera.sudoku.R.drawable.buttonselector);
                setupHelpCells();
                for (int i = 0; i < this.board.cells.size(); i++) {
                    CellState cell = this.board.cells.get(i);
                    // && binds tighter than ||, so a cell qualifies when boardIndex is 3, 4 or 5,
                    // or when cellIndex is 7; boardIndex 8 with cellIndex 7 qualifies, boardIndex
                    // 0 with cellIndex 1 does not.
                    if (cell.boardIndex > 2 && cell.boardIndex < 6 || cell.cellIndex == 7) {
                        cell.isError = true;
                    }
                }
                // (7, 4) is the entry setupHelpCells adds with highlightValue; from step 4 on its
                // fourth argument is 1.
                CellState fixedCell2 = this.board.getCell(7, 4);
                if (fixedCell2 != null) fixedCell2.isFixed = true;
                
                this.numberButton5.setBackgroundResource(com.dravera.sudoku.R.drawable.ic_layout_background_button_select_select_blue);
                postToView(this.numberButton5, new HintPopupRunnable(this, fontSize, 1));
                break;
                
            case 4:
                postToView(this.numberButton5, new HelpHintTask(this, isLandscape, someYOffset, someXOffset, fontSize, 3));
                setupHelpCells();
                CellState targetCell2 = this.board.getCell(7, 1);
                if (targetCell2 != null) {
                    targetCell2.note = getContext().getString(com.dravera.sudoku.R.string.help_click_on_cell);
                }
                break;
                
            case 5:
                this.numberButton4.setBackgroundResource(com.dravera.sudoku.R.drawable.buttonselector);
                setupHelpCells();
                for (int i = 0; i < this.board.cells.size(); i++) {
                    CellState cell = this.board.cells.get(i);
                    // Here a cell qualifies when boardIndex is 1 or cellIndex is 7.
                    if (cell.boardIndex == 1 || cell.cellIndex == 7) {
                        cell.isError = true;
                    }
                }
                CellState fixedCell3 = this.board.getCell(7, 1);
                if (fixedCell3 != null) fixedCell3.isFixed = true;
                
                // Buttons 2 and 6 are both highlighted, but the popup is anchored to button 6
                // only, through HintPopupRunnable's default case.
                this.numberButton2.setBackgroundResource(com.dravera.sudoku.R.drawable.ic_layout_background_button_select_select_blue);
                this.numberButton6.setBackgroundResource(com.dravera.sudoku.R.drawable.ic_layout_background_button_select_select_blue);
                postToView(this.numberButton6, new HintPopupRunnable(this, fontSize, 2));
                break;
                
            case 6:
                setupHelpCells();
                // Last step: the play bubble is hidden, the board is converted with toBoardArray,
                // and the array rather than the record goes to DemoPuzzleTask run through
                // BackgroundExecutor.
                this.playBubble.setVisibility(View.GONE);
                int[][] boardArray = this.board.toBoardArray();
                BackgroundExecutor.execute(new DemoPuzzleTask(this, boardArray, isLandscape, someYOffset, someXOffset, fontSize, 1));
                break;
        }

        // Redraws once per refresh, including the empty board of an unknown step.
        GameView view = this.gameView;
        if (view != null) {
            view.invalidate();
        }
    }

    // Fills the demo board shown in the later tutorial steps
    public final void setupHelpCells() {
        // Only adds entries, so it relies on refreshHelpStep having cleared board.cells; it reads
        // helpStep to pick the fourth argument of the (7, 4) and (7, 1) entries.
        TutorialCells.add(0, 1, 1, 0, this.board);
        TutorialCells.add(1, 1, 3, 0, this.board);
        TutorialCells.add(2, 1, 4, 0, this.board);
        TutorialCells.add(3, 1, 5, 0, this.board);
        TutorialCells.add(4, 1, 6, 0, this.board);
        TutorialCells.add(5, 1, 7, 0, this.board);
        TutorialCells.add(6, 1, 8, 0, this.board);
        TutorialCells.add(8, 1, 9, 0, this.board);
        TutorialCells.add(0, 4, 8, 1, this.board);
        TutorialCells.add(1, 4, 7, 1, this.board);
        TutorialCells.add(2, 4, 9, 1, this.board);
        TutorialCells.add(3, 4, 3, 1, this.board);
        TutorialCells.add(4, 4, 6, 1, this.board);
        TutorialCells.add(5, 4, 4, 1, this.board);
        TutorialCells.add(6, 4, 1, 1, this.board);
        // Fourth argument is 1 from helpStep 4 on and 0 before.
        TutorialCells.add(7, 4, this.highlightValue, this.helpStep >= 4 ? 1 : 0, this.board);
        TutorialCells.add(8, 4, 2, 1, this.board);
        TutorialCells.add(6, 3, 6, 1, this.board);
        TutorialCells.add(7, 3, 7, 1, this.board);
        TutorialCells.add(8, 3, 4, 1, this.board);
        TutorialCells.add(6, 5, 9, 1, this.board);
        TutorialCells.add(7, 5, 8, 1, this.board);
        TutorialCells.add(8, 5, 3, 1, this.board);
        TutorialCells.add(7, 0, 1, 1, this.board);
        // Same switch, from helpStep 6; markValue is a mutable field, so a changed value appears
        // on the next refresh.
        TutorialCells.add(7, 1, this.markValue, this.helpStep >= 6 ? 1 : 0, this.board);
        TutorialCells.add(7, 2, 3, 1, this.board);
        TutorialCells.add(7, 6, 4, 1, this.board);
        TutorialCells.add(7, 7, 6, 0, this.board);
        TutorialCells.add(7, 8, 9, 1, this.board);
    }
}
