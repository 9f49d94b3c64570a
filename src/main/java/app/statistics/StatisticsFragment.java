/*
 * Shows the history of played games read from the "game" table, with overall totals and per-mode
 * figures. onCreateView binds the views and wires the mode title and arrows, the exit and
 * clear-all buttons, and swipe handling. onStart shows the progress bar, applies the night colors,
 * refills an existing adapter from the view model and queues a ViewRunnable on BackgroundExecutor.
 * loadHistory fills the shared StatisticsViewModel, and refreshStats creates the adapter on first
 * use and writes the figures into the views. onConfirm deletes either the pending record or every
 * record, then rebuilds the adapter.
 */
package app.statistics;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.common.ModeTitles;
import app.dialogs.ConfirmListener;
import app.db.BackgroundExecutor;
import app.db.GameDatabase;
import app.helpers.ArrayHelper;
import androidx.lifecycle.ViewModelProvider;
import app.model.GameRecord;
import app.relay.EventRelay;
import app.time.DateTimeFormatUtil;
import app.view2.ViewModeListener;

import com.dravera.sudoku.MainActivity;
import com.dravera.sudoku.R;
import com.dravera.sudoku.TheAppl;
import com.dravera.sudoku.graph.GraphView;

import java.util.ArrayList;
import java.util.Date;

public class StatisticsFragment extends Fragment implements ConfirmListener, ViewModeListener {
    /**
     * Id of the record that onConfirm deletes; while it is null, onConfirm clears the whole
     * history instead.
     */
    @Nullable
    public Integer pendingDeleteId = null;

    // Ссылка на главную activity
    @Nullable
    public MainActivity mainActivity;
    // Корневое представление
    @Nullable
    public View rootView;
    // Адаптер Recycler view
    @Nullable
    public StatisticAdapter adapter;

    /**
     * Assigned only in onActivityCreated, so loadHistory, refreshStats, onStart and onConfirm all
     * rely on that call having run first.
     */
    @Nullable public StatisticsViewModel viewModel;

    // Режимы отображения истории
    public final int[] modes = ArrayHelper.values(4);
    /**
     * Index into modes; switchMode wraps it at both ends, and modes[modeIndex] goes through
     * ModeTitles.getTitleRes to choose both the title and the adapter filter.
     */
    public int modeIndex = 0;

    /**
     * While true, switchMode returns at once, so a new switch cannot start during a running one.
     */
    public boolean isAnimating = false;
    /**
     * One EventRelay shared by both TouchDispatcher instances; it is created only when a context
     * is available and stays null otherwise.
     */
    @Nullable public EventRelay swipeDetector;

    @Nullable public TextView modeTitleView;
    @Nullable public TextView modeIndicatorView;
    @Nullable public ImageButton modePrevButton;
    @Nullable public ImageButton modeNextButton;
    @Nullable public View historyContent;

    // Дочерние представления
    @Nullable public TextView gameTextView;
    /**
     * These two show the view-model counts of finished games without errors and with errors, over
     * all loaded rows rather than the filtered list.
     */
    @Nullable public TextView correctCountView;
    @Nullable public TextView wrongCountView;
    @Nullable public TextView dateTimeSumView;
    @Nullable public RecyclerView recyclerView;
    @Nullable public ProgressBar progressBar;
    /**
     * Hidden when the current mode maps to R.string.menu_create_my, shown for every other mode.
     */
    @Nullable public GridLayout infoGrid;
    @Nullable public TextView gameStartView;
    @Nullable public TextView gameEndView;
    @Nullable public TextView gameEndNoErrorView;
    @Nullable public TextView percentEndView;
    @Nullable public TextView percentEndNoErrorView;
    @Nullable public TextView timeSecView;
    @Nullable public TextView bestTimeView;
    @Nullable public TextView avgTimeView;

    @Override
    public final void onActivityCreated() {
        // Отметить вызов жизненного цикла как обработанный
        mCalled = true;

        // The view model is scoped to this fragment, so its games list and totals are kept for as
        // long as the fragment's ViewModelStore is.
        ViewModelProvider provider = new ViewModelProvider(this);
        viewModel = provider.get(StatisticsViewModel.class);
    }

    @Override
    public final void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Проверка реализации слушателя событий
        try {
            // On a failed cast FailureLog.reportClassCast is called and mainActivity keeps its
            // previous value, null on first attach.
            mainActivity = (MainActivity) context;
        } catch (ClassCastException e) {
            app.util.FailureLog.reportClassCast(context, " должен реализовывать интерфейс OnMainFragmentListener");
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle arg = mArguments;
        if (arg != null) {
            String uniqInitialString = arg.getString("uid");
        }
    }

    @Override
    public final View onCreateView(
            @NonNull LayoutInflater inflater,
            ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.statistics_fragment, container, false);

        // Получить размеры экрана
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);

        // Текст заголовка
        modeTitleView = rootView.findViewById(R.id.bModeTitle);
        modeIndicatorView = rootView.findViewById(R.id.tvModeIndicator);
        modePrevButton = rootView.findViewById(R.id.buttonModePrev);
        modeNextButton = rootView.findViewById(R.id.buttonModeNext);
        historyContent = rootView.findViewById(R.id.historyContent);
        // This runs before recyclerView and adapter are assigned, so only the title, the indicator
        // and the alpha and translation reset take effect; modeTitleView must already be found
        // because updateMode uses it.
        updateMode(false);
        // One listener class serves the title, previous and next controls, told apart by codes 0,
        // 1 and 2.
        modeTitleView.setOnClickListener(new ActionClickListener(this, 0));
        modePrevButton.setOnClickListener(new ActionClickListener(this, 1));
        modeNextButton.setOnClickListener(new ActionClickListener(this, 2));

        ImageButton iButton = rootView.findViewById(R.id.ibExit);
        // The exit and clear-all buttons share one listener class, told apart by codes 0 and 1.
        iButton.setOnClickListener(new StatisticButtonListener(this, 0));
        iButton = rootView.findViewById(R.id.ibClearAll);
        iButton.setOnClickListener(new StatisticButtonListener(this, 1));

        gameTextView = rootView.findViewById(R.id.tvGameText);
        TextView ts = rootView.findViewById(R.id.tvFullStat);
        correctCountView = rootView.findViewById(R.id.tvFullStatRight);
        wrongCountView = rootView.findViewById(R.id.tvFullStatWrong);
        dateTimeSumView = rootView.findViewById(R.id.tvDateTimeSum);

        recyclerView = rootView.findViewById(R.id.rvList);
        // Вертикальный список
        recyclerView.setLayoutManager(new LinearLayoutManager(1));
        // Tells RecyclerView that adapter content changes do not change its own size, so it need
        // not re-measure itself on each update.
        recyclerView.setHasFixedSize(true);

        // Swipe handling is wired only when getContext() returns non-null; both touch targets share
        // the one swipeDetector.
        if (getContext() != null) {
            Context ctx = requireContext();
            swipeDetector = new EventRelay(ctx, new SwipeGestureListener(this));
            if (historyContent != null) {
                // Codes 0 and 1 let the shared dispatcher tell the history content apart from the
                // mode selector.
                historyContent.setOnTouchListener(new TouchDispatcher(this, 0));
            }
            if (rootView != null) {
                View ms = rootView.findViewById(R.id.layoutModeSelector);
                if (ms != null) {
                    ms.setOnTouchListener(new TouchDispatcher(this, 1));
                }
            }
        }

        // scrollListener_verticalList is a field initializer, so it already exists when this runs.
        recyclerView.M.add(scrollListener_verticalList);

        progressBar = rootView.findViewById(R.id.progressBar);
        // SRC_IN keeps the spinner's shape and replaces its color with black.
        progressBar.getIndeterminateDrawable().setColorFilter(Color.BLACK, PorterDuff.Mode.SRC_IN);

        GraphView graphView = rootView.findViewById(R.id.llGraph);
        infoGrid = rootView.findViewById(R.id.glInfo);
        gameStartView = rootView.findViewById(R.id.tvGameStart);
        gameEndView = rootView.findViewById(R.id.tvGameEnd);
        gameEndNoErrorView = rootView.findViewById(R.id.tvGameEndNoError);
        percentEndView = rootView.findViewById(R.id.tvProcentEnd);
        percentEndNoErrorView = rootView.findViewById(R.id.tvProcentEndNoError);
        timeSecView = rootView.findViewById(R.id.tvTimeSec);

        bestTimeView = rootView.findViewById(R.id.tvBestTimeSec);
        avgTimeView = rootView.findViewById(R.id.tvAvgTimeSec);

        return rootView;
    }

    @Override
    public final void onPause() {
        mCalled = true;
    }

    @Override
    public final void onResume() {
        mCalled = true;
    }


    @Override
    public final void onStart() {
        mCalled = true;
        // Show progress bar
        progressBar.setVisibility(View.VISIBLE);

        Context context = requireContext();
        TheAppl myApp = (TheAppl) context.getApplicationContext();
        // Only the night theme changes colors here; every other theme keeps the colors from the
        // layout.
        if (TheAppl.settings.theme.equals("NIGHT")) {
            gameTextView.setTextColor(Color.WHITE);
            dateTimeSumView.setTextColor(Color.WHITE);

            modeTitleView.setTextColor(Color.WHITE);
            modePrevButton.setColorFilter(Color.WHITE);
            modeNextButton.setColorFilter(Color.WHITE);
        }

        // An adapter exists only after an earlier refreshStats; both of its lists are refilled
        // from viewModel.games, so the list starts unfiltered and is then filtered again for the
        // current mode.
        if (adapter != null) {
            ArrayList<GameRecord> src = viewModel.games;
            ArrayList<GameRecord> dest = adapter.allGames;
            dest.clear();
            dest.addAll(src);
            
            ArrayList<GameRecord> filteredDest = adapter.filteredGames;
            filteredDest.clear();
            filteredDest.addAll(src);

            adapter.mObservable.notifyChanged();
            // Detaching and reattaching the adapter makes RecyclerView drop its current rows and
            // bind them again from the refilled lists.
            recyclerView.setAdapter(null);
            recyclerView.setAdapter(adapter);
            
            // getTitleRes returns -1 for a mode it does not know, and the menu_create_my filter is
            // used then.
            int resId = ModeTitles.getTitleRes(modes[modeIndex]);
            if (resId != -1) adapter.applyFilter(resId);
            else adapter.applyFilter(R.string.menu_create_my);
        }

        BackgroundExecutor.execute(new ViewRunnable(this, 1));
    }

    public final void loadHistory() {
        // The list is cleared first, so a repeated call replaces the rows instead of appending
        // duplicates.
        viewModel.games.clear();

        // Newest ids come first, and the limit keeps only the 100 highest ids.
        String query = "ID DESC";
        SQLiteDatabase db = TheAppl.database.getWritableDatabase();
        try {
            GameDatabase dbHelper = GameDatabase.instance;

            // Limit the query to 100 records
            String limit = String.valueOf(100);
            // try-with-resources closes the cursor even when a row throws; any exception skips the
            // remaining rows and leaves the rows and totals read so far.
            try (Cursor cursor = db.query("game", null, null, null, null, null, query, limit)) {
                viewModel.finishedCount = 0;
                viewModel.finishedNoErrorCount = 0;
                viewModel.finishedWithErrorCount = 0;
                viewModel.sumTimeFinished = 0;
                viewModel.totalTimeSec = 0;
                // Integer.MAX_VALUE means no best time yet, and it stays at that value when no
                // mode-0 row is read.
                viewModel.bestTimeSec = Integer.MAX_VALUE;

                if (cursor.moveToFirst()) {
                    do {
                        // getColumnIndexOrThrow throws when a column is missing, which ends the
                        // loop through the catch below.
                        int index_ID = cursor.getColumnIndexOrThrow("id");
                        int index_SPACE_TARGET = cursor.getColumnIndexOrThrow("space_target");
                        int index_DATE_TIME_START = cursor.getColumnIndexOrThrow("date_time_start");
                        int index_DATE_TIME_END = cursor.getColumnIndexOrThrow("date_time_end");
                        int index_TIME_SEC = cursor.getColumnIndexOrThrow("time_sec");
                        int index_TRUE_COUNT = cursor.getColumnIndexOrThrow("true_count");
                        int index_ERROR_COUNT = cursor.getColumnIndexOrThrow("error_count");
                        int index_HINT_COUNT = cursor.getColumnIndexOrThrow("hint_count");
                        int index_UNDO_COUNT = cursor.getColumnIndexOrThrow("undo_count");
                        int index_REGIM_GAME = cursor.getColumnIndexOrThrow("regim_game");

                        int ID_ = cursor.getInt(index_ID);
                        int SPACE_TARGET_ = cursor.getInt(index_SPACE_TARGET);
                        String DATE_TIME_START_ = cursor.getString(index_DATE_TIME_START);
                        String DATE_TIME_END_ = cursor.getString(index_DATE_TIME_END);
                        int TIME_SEC_ = cursor.getInt(index_TIME_SEC);
                        int TRUE_COUNT_ = cursor.getInt(index_TRUE_COUNT);
                        int ERROR_COUNT_ = cursor.getInt(index_ERROR_COUNT);
                        int HINT_COUNT_ = cursor.getInt(index_HINT_COUNT);
                        int UNDO_COUNT_ = cursor.getInt(index_UNDO_COUNT);
                        int REGIM_GAME_ = cursor.getInt(index_REGIM_GAME);

                        // Rows with a negative id are skipped and counted in no total.
                        if (ID_ >= 0) {
                            Date dateTimeStart_ = DateTimeFormatUtil.parseDate(DATE_TIME_START_);
                            Date dateTimeEnd_ = DateTimeFormatUtil.parseDate(DATE_TIME_END_);

                            GameRecord gameRecord = new GameRecord(
                                    ID_,
                                    9, 9,
                                    SPACE_TARGET_,
                                    dateTimeStart_,
                                    dateTimeEnd_,
                                    TIME_SEC_,
                                    TRUE_COUNT_, ERROR_COUNT_,
                                    HINT_COUNT_, UNDO_COUNT_,
                                    REGIM_GAME_
                            );

                            gameRecord.selected = false;
                            viewModel.games.add(gameRecord);

                            // totalTimeSec adds up every kept row of every mode. For example,
                            // mode-0 rows of 120 s (ended, 0 errors), 90 s (no end) and 200 s
                            // (ended, 2 errors) give totalTimeSec 410, sumTimeFinished 320,
                            // finishedCount 2, one game without errors, one with errors, and
                            // bestTimeSec 90.
                            viewModel.totalTimeSec += TIME_SEC_;
                            if (gameRecord.mode == 0)
                            {
                                // A null end date keeps the game out of the finished counters.
                                if (dateTimeEnd_ != null) {
                                    viewModel.sumTimeFinished += TIME_SEC_;
                                    viewModel.finishedCount++;
                                    if (ERROR_COUNT_ == 0) {
                                        viewModel.finishedNoErrorCount++;
                                    }
                                    else
                                    {
                                        viewModel.finishedWithErrorCount++;
                                    }
                                }
                                // This check sits outside the end-date test, so unfinished mode-0
                                // games also compete for bestTimeSec.
                                if (TIME_SEC_ < viewModel.bestTimeSec)
                                {
                                    viewModel.bestTimeSec = TIME_SEC_;
                                }
                            }
                        }
                    } while (cursor.moveToNext());
                }
            }
        } catch (Exception e) {
            Log.d("LOG_HIST", e.getMessage());
            e.printStackTrace();
        }

        if (viewModel.finishedCount > 0) {
            int j = viewModel.sumTimeFinished;
            j /= viewModel.finishedCount;
        }
    }

    /**
     * It touches views, so it must run on the UI thread. The adapter is created only when the
     * field is null: on the first call, or after onConfirm has reset it.
     */
    public final void refreshStats() {
        if (adapter == null) {
            adapter = new StatisticAdapter(viewModel.games, this);
            recyclerView.setAdapter(adapter);
            
            int resId = ModeTitles.getTitleRes(modes[modeIndex]);
            if (resId != -1) adapter.applyFilter(resId);
            else adapter.applyFilter(R.string.menu_create_my);
        }
        adapter.mObservable.notifyChanged();
        // String.format with %d uses the default locale's digits.
        correctCountView.setText(String.format("%d", viewModel.finishedNoErrorCount));
        wrongCountView.setText(String.format("%d", viewModel.finishedWithErrorCount));
        // Shows totalTimeSec, which covers every loaded row of every mode.
        String dt = DateTimeFormatUtil.formatDuration(viewModel.totalTimeSec);
        dateTimeSumView.setText(dt);

        // Show/hide info grid based on mode
        int resId = ModeTitles.getTitleRes(modes[modeIndex]);
        infoGrid.setVisibility(resId == R.string.menu_create_my ? View.GONE : View.VISIBLE);

        // These figures come from the adapter after applyFilter has run for the current mode,
        // unlike the three fields above, which come from the view-model totals.
        gameStartView.setText("" + adapter.gameCount);
        gameEndView.setText("" + adapter.finishedCount);
        gameEndNoErrorView.setText("" + adapter.errorFreeCount);
        percentEndView.setText("" + adapter.finishedPercent);
        percentEndNoErrorView.setText("" + adapter.errorFreePercent);
        // A total of zero or less is shown as "-".
        if (adapter.totalTime > 0) {
            timeSecView.setText(DateTimeFormatUtil.formatDuration(adapter.totalTime));
        } else {
            timeSecView.setText("-");
        }
        
        // Integer.MAX_VALUE is the adapter's no-time value, shown as "-".
        if (adapter.minTime != Integer.MAX_VALUE) {
            bestTimeView.setText(DateTimeFormatUtil.formatDuration(adapter.minTime));
        } else {
            bestTimeView.setText("-");
        }
        
        if (adapter.averageTime > 0) {
            avgTimeView.setText(DateTimeFormatUtil.formatDuration(adapter.averageTime));
        } else {
            avgTimeView.setText("-");
        }
    }

    /**
     * Direction is added and wrapped once. For example, with 4 modes, index 0 and direction -1 it
     * goes to 3, and index 3 with +1 goes to 0. A result equal to the current index, such as
     * direction 0, does nothing.
     */
    public final void switchMode(int direction) {
        if (isAnimating || modes.length == 0) return;
        int newIndex = modeIndex + direction;
        if (newIndex < 0) {
            newIndex = modes.length - 1;
        } else if (newIndex >= modes.length) {
            newIndex = 0;
        }
        if (newIndex == modeIndex) return;

        // Without historyContent the index changes at once with no animation.
        if (historyContent == null) {
            modeIndex = newIndex;
            updateMode(true);
            return;
        }
        final int targetIndex = newIndex;
        final int finalDirection = direction;
        // In this path modeIndex is not changed here; the target index and the direction go to
        // SwipeOutAnimation, posted to run on historyContent's message queue.
        historyContent.post(new SwipeOutAnimation(this, targetIndex, finalDirection));
    }

    public final void updateMode(boolean animate) {
        int targetRes = modes[modeIndex];
        modeTitleView.setText(ModeTitles.getTitleRes(targetRes));
        if (modeIndicatorView != null) {
            // The indicator gets a 1-based position and the mode count, so the first of four modes
            // passes 1 and 4.
            modeIndicatorView.setText(getString(new Object[]{modeIndex + 1, modes.length}, R.string.history_mode_indicator));
        }
        // Without animation the content is shown fully opaque and in place, even if an earlier
        // animation left it faded or shifted.
        if (!animate) {
            modeTitleView.setAlpha(1f);
            if (historyContent != null) {
                historyContent.setAlpha(1f);
                historyContent.setTranslationX(0f);
            }
        }

        // With no adapter yet, as on the first call from onCreateView, filtering and statistics
        // are skipped.
        if (adapter != null) {
            // Use the helper to filter
            adapter.applyFilter(ModeTitles.getTitleRes(targetRes));
            refreshStats();
        }
        if (recyclerView != null) {
            recyclerView.a0(0);
        }
    }

    /**
     * A field initializer, so it exists before onCreateView registers it with recyclerView.
     */
    public final GestureForwarder scrollListener_verticalList = new GestureForwarder(this);

    /**
     * After this, the next onConfirm clears the whole history instead of deleting one record.
     */
    public final void clearPendingDelete() {
        pendingDeleteId = null;
    }


    @Override
    public final void onConfirm(@NonNull DialogFragment dialog) {
        if (pendingDeleteId != null) {
            viewModel.totalTimeSec = 0;
            viewModel.finishedCount = 0;
            viewModel.finishedNoErrorCount = 0;
            viewModel.bestTimeSec = Integer.MAX_VALUE;

            // Delete selected record
            SQLiteDatabase db = TheAppl.database.getWritableDatabase();
            try {
                GameDatabase dbHelper = TheAppl.database;
                dbHelper.deleteGame(db, pendingDeleteId);
            } catch (Exception e) {
                Log.d("LOG_HIST", e.getMessage());
                e.printStackTrace();
            }

            // Reload history
            loadHistory();
            adapter = null;
            refreshStats();
        } else {
            // Here the list and totals are emptied directly rather than reloaded, so the new
            // adapter starts with no rows.
            viewModel.games.clear();

            viewModel.totalTimeSec = 0;
            viewModel.finishedCount = 0;
            viewModel.finishedNoErrorCount = 0;
            viewModel.finishedWithErrorCount = 0;
            viewModel.bestTimeSec = Integer.MAX_VALUE;

            // Clear all history
            SQLiteDatabase db = TheAppl.database.getWritableDatabase();
            try {
                GameDatabase dbHelper = TheAppl.database;
                dbHelper.deleteAll(db);
            } catch (Exception e) {
                Log.d("LOG_HIST", e.getMessage());
                e.printStackTrace();
            }
            adapter = null;
            refreshStats();
        }
    }

}
