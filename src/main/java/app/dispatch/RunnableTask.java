/*
 * Bundles a task code, a target and an argument, so that many small UI, executor and future
 * callbacks can be posted as one Runnable type. run() switches on the code, casts target and
 * argument to the types that branch needs, and does the work on the calling thread. A mismatched
 * pairing therefore fails with ClassCastException when the task runs, not when it is built. Codes
 * 16 and 17 work together, because 17 posts a 16 task when parsing fails. Code 20 and the default
 * branch both complete an AbstractFutureTask.
 */
package app.dispatch;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Process;
import android.os.StrictMode;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.fragment.app.PopBackStackState;
import androidx.fragment.app.FragmentManager;
import androidx.activity.ComponentActivity;

import async.AbstractFutureTask;
import async.FutureUtils;
import com.dravera.sudoku.MainActivity;
import com.dravera.sudoku.R;
import com.dravera.sudoku.TheAppl;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.google.android.material.button.MaterialButton;
import com.google.common.util.concurrent.ListenableFuture;
import common.FutureCompletion;
import compat.FontResultCallback;
import compat.GameActionTask;
import app.db.BackgroundExecutor;
import app.db.CellStyle;
import executor.ResultHolderImpl;
import executor.ThreadPriorityTask;
import futures.ResultHolder;
import app.game.GameFragment;
import app.game.GameHelpFragment;
import inject.ProviderListener;
import inject.ProviderResult;
import app.listeners.CellState;
import app.main.MainFragment;
import app.main.ThemeButtonView;
import app.model.GameRecord;
import app.navigation.FragmentNavigator;
import app.util.FailureLog;
import provider.ListProvider;
import provider.OnceProvider;
import app.random.RandomUtils;
import app.relay.EventRelay;
import app.startup2.SerialExecutor;
import app.statistics.StatisticsFragment;
import app.ui.ToastUtil;
import app.ui.GameCreateFragment;
import app.util2.AppUtils;

import java.util.ArrayList;
import java.util.Objects;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;

/**
 * Runs one of several small tasks, selected by {@code code}, on the given target and argument.
 */
public final class RunnableTask implements Runnable {
    /**
     * Values 0 to 20 select a named branch of run(); any other value reaches the default branch,
     * which casts target to AbstractFutureTask.
     */
    public final int code;
    public final Object target;
    public final Object argument;

    /**
     * Builds a code-18 task, which saves value under the property name command through
     * MainActivity.saveProp; the activity parameter is not stored.
     */
    public RunnableTask(MainActivity activity, String command, String value) {
        this.code = 18;
        this.target = command;
        this.argument = value;
    }

    @Override
    public final void run() {
        switch (this.code) {
            // Registers an OnBackLifecycleObserver on the activity's lifecycle, so the activity's
            // platform back dispatcher reaches dispatcher once ON_CREATE arrives.
            case 0:
                ComponentActivity activity = (ComponentActivity) this.target;
                OnBackPressedDispatcher dispatcher = (OnBackPressedDispatcher) this.argument;
                activity.lifecycleRegistry.addObserver(new OnBackLifecycleObserver(dispatcher, activity));
                return;
            // Forwards an already loaded typeface to the font callback.
            case 1:
                FontResultCallback fontCallback = (FontResultCallback) this.target;
                Typeface typeface = (Typeface) this.argument;
                fontCallback.onTypefaceRetrieved(typeface);
                return;
            case 2:
                GameCreateFragment createFragment = (GameCreateFragment) this.target;
                Runnable createAction = (Runnable) this.argument;
                // The action runs only while the fragment is attached, has a context and has a
                // tutorialView1; otherwise it is dropped and not retried.
                if (createFragment.isAdded() && createFragment.getContext() != null && createFragment.tutorialView1 != null) {
                    createAction.run();
                    return;
                }
                return;
            case 3:
                SerialExecutor serialExecutor = (SerialExecutor) this.target;
                Runnable active = (Runnable) this.argument;
                // runNext sits in finally, so the serial executor moves on to its next task even
                // when active throws; the exception still propagates to the caller.
                try {
                    active.run();
                    return;
                } finally {
                    serialExecutor.runNext();
                }
            case 4:
                GameFragment gameFragment = (GameFragment) this.target;
                RunnableTask task = (RunnableTask) this.argument;
                // hintsLeft is reset to 5 before the nested task runs, so that task sees the reset
                // count. The board is refreshed afterwards, and the view is redrawn only if it
                // exists.
                gameFragment.hintsLeft = 5;
                task.run();
                gameFragment.refreshBoard();
                View gameView = gameFragment.gameView;
                if (gameView != null) {
                    gameView.invalidate();
                    return;
                }
                return;
            case 5:
                GameFragment fragment = (GameFragment) this.target;
                String message = (String) this.argument;
                // With getContext() null the task returns before touching any view.
                if (fragment.getContext() == null) {
                    return;
                }
                fragment.progressBar.setVisibility(View.GONE);
                if (fragment.game != null) {
                    // An unfinished game gets its layout reset before the region is applied.
                    if (fragment.game.dateEnd == null) {
                        fragment.resetGameLayout();
                    }
                    // A game played for more than 3 s only sets the region and redraws; a fresh one
                    // also sets a mult option from RandomUtils.randomBetween(3, 5), positions 0 and
                    // 9, and restarts the timer.
                    if (fragment.game.timeSec > 3) {
                        fragment.gameView.setCurrentGameRegion(fragment.game);
                        fragment.gameView.invalidate();
                    } else {
                        fragment.gameView.setMultOption(RandomUtils.randomBetween(3, 5));
                        fragment.gameView.setMultMovePos(0);
                        fragment.gameView.setMultStopPos(9);
                        fragment.gameView.setCurrentGameRegion(fragment.game);
                        // Removing pending callbacks before posting leaves one queued
                        // timerRunnable, so repeated runs do not stack timer ticks.
                        fragment.timerHandler.removeCallbacks(fragment.timerRunnable);
                        fragment.timerRunning = true;
                        fragment.timerHandler.post(fragment.timerRunnable);
                    }
                    fragment.refreshBoard();
                    if (fragment.game == null) {
                        fragment.hintsLeft = 5;
                    } else if (!fragment.hasPremium()) {
                        fragment.hintsLeft = 5;
                    } else {
                        // With premium, hintsLeft counts down within blocks of five used hints.
                        // For example, hintCount 7 gives 7 % 5 = 2, so 3 are left; hintCount 10
                        // gives 0 left; hintCount 0 gives 5.
                        int hints = fragment.game.hintCount;
                        int mod = hints % 5;
                        fragment.hintsLeft = (mod == 0 && hints > 0) ? 0 : (5 - mod);
                    }
                } else {
                    // A null game leaves the board, timer and hints untouched, and shows message
                    // in the error text instead.
                    fragment.errorMessageText.setVisibility(View.VISIBLE);
                    fragment.errorMessageText.setText(message);
                }
                return;
            case 6:
                ((GameFragment) this.target).applyCellChange((CellState) this.argument);
                return;
            case 7:
                GameHelpFragment gameHelpFragment = (GameHelpFragment) this.target;
                Runnable helpAction = (Runnable) this.argument;
                // Uses the same guard as code 2, with hintBubble in place of tutorialView1; a
                // detached fragment drops the action.
                if (gameHelpFragment.isAdded() && gameHelpFragment.getContext() != null && gameHelpFragment.hintBubble != null) {
                    helpAction.run();
                    return;
                }
                return;
            case 8:
                OnceProvider onceProvider = (OnceProvider) this.target;
                ProviderResult result = (ProviderResult) this.argument;
                // Only the first provide() stores a result; under the lock the listener is taken
                // and cleared so it is notified once, and the call to it happens outside the lock.
                // A later call goes to FailureLog.reportIllegalState and leaves the stored result
                // as it is.
                if (onceProvider.result == OnceProvider.EMPTY) {
                    ProviderListener listener;
                    synchronized (onceProvider) {
                        listener = onceProvider.listener;
                        onceProvider.listener = null;
                        onceProvider.result = result;
                    }
                    listener.onProvided(result);
                    return;
                }
                FailureLog.reportIllegalState("provide() can be called only once.");
                return;
            case 9:
                ListProvider listProvider = (ListProvider) this.target;
                ProviderResult pendingResult = (ProviderResult) this.argument;
                // All of this runs under the provider's lock. While values is still null, the
                // result waits in pending; once values exists, the result's value is read with
                // get() and stored directly.
                synchronized (listProvider) {
                    if (listProvider.values == null) {
                        listProvider.pending.add(pendingResult);
                        return;
                    }
                    listProvider.values.add(pendingResult.get());
                    return;
                }
            case 10:
                MainFragment mainFragment = (MainFragment) this.target;
                String errorMessage = (String) this.argument;
                // Theme buttons are rebuilt only when getContext() is non-null; hiding the progress
                // bar, the error toast and levelPickerShown apply either way.
                if (mainFragment.getContext() != null) {
                    Context context = mainFragment.getContext();
                    if (mainFragment.getContext() != null) {
                        Context requiredContext = mainFragment.requireContext();
                        TheAppl instance = TheAppl.instance;
                        TheAppl application = (TheAppl) requiredContext.getApplicationContext();
                        GameRecord currentGame = mainFragment.currentGame;
                        View continueButton = mainFragment.continueButton;
                        // The continue button is visible only while a current game is loaded.
                        if (currentGame != null) {
                            continueButton.setVisibility(View.VISIBLE);
                        } else {
                            continueButton.setVisibility(View.GONE);
                        }
                        Objects.requireNonNull(TheAppl.instance);
                        // The current theme is read from the shared TheAppl.cellStyle, and the
                        // matching entry of theme_entry_values is drawn as selected.
                        String currentTheme = TheAppl.cellStyle.theme;
                        // Clearing first means each run rebuilds the buttons rather than adding a
                        // second row.
                        mainFragment.themeLayout.removeAllViews();
                        String[] stringArray = context.getResources().getStringArray(R.array.theme_entry_values);
                        ViewGroup themesLayout = mainFragment.themeLayout;
                        for (int j = 0; j < stringArray.length; ++j) {
                            // Button size is 40 dp converted to pixels and truncated, and height
                            // rounds size / 1.0f, so buttons are square; density 2.75, for
                            // example, gives 110 by 110 pixels.
                            int size = (int) (40 * context.getResources().getDisplayMetrics().density);
                            int height = Math.round(size / 1.0f);
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, height);
                            params.gravity = Gravity.CENTER_HORIZONTAL;
                            params.setMargins(0, 0, 0, 0);
                            ThemeButtonView themeView = new ThemeButtonView(mainFragment, mainFragment.getContext());
                            themeView.setName(stringArray[j]);
                            // An entry counts as selected when it equals currentTheme, or when
                            // both are null; otherwise setSelect is not called.
                            if (currentTheme == null && stringArray[j] == null) {
                                themeView.setSelect(true);
                            } else if (currentTheme != null && stringArray[j] != null && currentTheme.equals(stringArray[j])) {
                                themeView.setSelect(true);
                            }
                            themeView.primaryButton.setImageAlpha(255);
                            String name = themeView.name;
                            int color = 0;
                            switch (name) {
                                case "ORANGE":
                                    color = themeView.getContext().getResources().getColor(R.color.colorOrange);
                                    break;
                                case "NIGHT":
                                    color = themeView.getContext().getResources().getColor(R.color.colorNight);
                                    // NIGHT gets a 10 by 10 bitmap as its background, with columns
                                    // 0 to 4 white and 5 to 9 black after the clip, instead of a
                                    // flat color.
                                    Bitmap bitmap = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
                                    Canvas canvas = new Canvas(bitmap);
                                    canvas.drawColor(Color.WHITE);
                                    canvas.clipRect(5, 0, 10, 10);
                                    canvas.drawColor(Color.BLACK);
                                    BitmapDrawable drawable = new BitmapDrawable(themeView.getResources(), bitmap);
                                    themeView.primaryButton.setBackground(drawable);
                                    break;
                                case "LIGHT":
                                    color = themeView.getContext().getResources().getColor(R.color.colorLight);
                                    break;
                                case "GRAY":
                                    color = themeView.getContext().getResources().getColor(R.color.colorGray);
                                    break;
                                case "BLUE":
                                    color = themeView.getContext().getResources().getColor(R.color.colorBlue);
                                    break;
                                case "GREEN":
                                    color = themeView.getContext().getResources().getColor(R.color.colorPrimaryDark);
                                    break;
                                default:
                                    // Names not listed fall back to Color.GRAY.
                                    color = Color.GRAY;
                                    break;
                            }
                            // NIGHT is skipped here so its split bitmap is not overwritten. For
                            // every other theme the flat color is set, then replaced by
                            // buttonBackgroundResource when that is non-null.
                            if (!Objects.equals(themeView.name, "NIGHT")) {
                                themeView.primaryButton.setContentDescription(themeView.name);
                                themeView.primaryButton.setBackgroundColor(color);
                                Integer backgroundResource = themeView.buttonBackgroundResource;
                                if (backgroundResource != null) {
                                    themeView.primaryButton.setBackgroundResource(backgroundResource);
                                }
                            }
                            // Only a selected theme shows its secondary button;
                            // ToastUtil.toVisibility maps the flag.
                            themeView.secondaryButton.setVisibility(ToastUtil.toVisibility(themeView.selected));
                            themesLayout.addView(themeView, params);
                        }
                    }
                }
                mainFragment.progressBar.setVisibility(View.GONE);
                // errorMessage is shown and logged only when non-empty, while levelPickerShown is
                // set on every path that gets past the casts.
                if (!AppUtils.isEmpty(errorMessage)) {
                    ToastUtil.show(mainFragment.getContext(), errorMessage);
                    Log.d("MAIN", errorMessage);
                }
                mainFragment.levelPickerShown = true;
                return;
            case 11:
                ThreadPriorityTask priorityTask = (ThreadPriorityTask) this.target;
                Runnable command = (Runnable) this.argument;
                // Priority and StrictMode policy are applied to the calling thread before command
                // runs, and they are not restored afterwards.
                Process.setThreadPriority(priorityTask.priority);
                StrictMode.ThreadPolicy policy = priorityTask.threadPolicy;
                if (policy != null) {
                    StrictMode.setThreadPolicy(policy);
                }
                command.run();
                return;
            case 12:
                Callable callable = (Callable) this.target;
                // The result holder comes from the relay's target. Any Exception from call() is
                // stored with setException instead of propagating, but an Error still propagates.
                ResultHolder resultHolder = (ResultHolderImpl) ((EventRelay) this.argument).target;
                try {
                    resultHolder.set(callable.call());
                } catch (Exception ex) {
                    resultHolder.setException(ex);
                }
                return;
            case 13:
                StatisticsFragment statisticsFragment = (StatisticsFragment) this.target;
                String statisticsMessage = (String) this.argument;
                // An empty message means success, so the stats refresh and the progress bar hides.
                // Otherwise only a toast prefixed "Error: " appears, and the progress bar stays
                // visible.
                if (AppUtils.isEmpty(statisticsMessage)) {
                    statisticsFragment.refreshStats();
                    statisticsFragment.progressBar.setVisibility(View.GONE);
                } else {
                    ToastUtil.show(statisticsFragment.getContext(), "Error: " + statisticsMessage);
                }
                return;
            case 14:
                MaterialButton materialButton = (MaterialButton) this.target;
                Runnable layoutAction = (Runnable) this.argument;
                int[] states = MaterialButton.o0;
                // After layoutAction runs, layout params saved in d0 are applied once and cleared,
                // and a0 is set to Integer.MIN_VALUE; a layout pass is requested either way.
                layoutAction.run();
                LinearLayout.LayoutParams savedParams = materialButton.d0;
                if (savedParams != null) {
                    materialButton.setLayoutParams(savedParams);
                    materialButton.d0 = null;
                    materialButton.a0 = Integer.MIN_VALUE;
                }
                materialButton.requestLayout();
                return;
            case 15:
                JobService jobService = (JobInfoSchedulerService) this.target;
                JobParameters jobParameters = (JobParameters) this.argument;
                int serviceFlag = JobInfoSchedulerService.a;
                // Reports the job as finished and does not ask for it to be rescheduled.
                jobService.jobFinished(jobParameters, false);
                return;
            case 16:
                MainActivity errorActivity = (MainActivity) this.target;
                Throwable exception = (Exception) this.argument;
                int toastCode = MainActivity.DEFAULT_CODE;
                // Shows the exception's message in a long toast on errorActivity.
                Toast.makeText(errorActivity, exception.getMessage(), Toast.LENGTH_LONG).show();
                return;
            case 17:
                MainActivity parseActivity = (MainActivity) this.target;
                String text = (String) this.argument;
                int parseCode = MainActivity.DEFAULT_CODE;
                try {
                    // A number that AppUtils.toInt accepts is posted to BackgroundExecutor.handler
                    // as a GameActionTask of kind 6. Any exception is posted there as a code-16
                    // task instead, and that task shows the message as a toast.
                    int number = AppUtils.toInt(text);
                    BackgroundExecutor.handler.post(new GameActionTask(parseActivity, number, 6));
                } catch (Exception parseError) {
                    BackgroundExecutor.handler.post(new RunnableTask(16, parseActivity, parseError));
                }
                return;
            case 18:
                // Persists argument under the property name held in target.
                MainActivity.saveProp((String) this.target, (String) this.argument);
                return;
            case 19:
                // Requires a non-null activity, argument and TheAppl.cellStyle; the TheAppl
                // argument is only checked for null and is not used after that.
                androidx.fragment.app.FragmentActivity hostActivity = (MainActivity) this.target;
                TheAppl theAppl = (TheAppl) this.argument;
                int navigationCode = MainActivity.DEFAULT_CODE;
                Objects.requireNonNull(hostActivity);
                Objects.requireNonNull(theAppl);
                CellStyle cellStyle = TheAppl.cellStyle;
                Objects.requireNonNull(cellStyle);
                // A null back stack counts as 0, and only a non-empty stack leads to the fragment
                // manager calls below.
                ArrayList backStack = hostActivity.getSupportFragmentManager().mBackStack;
                int backStackSize = backStack != null ? backStack.size() : 0;
                if (backStackSize > 0) {
                    FragmentManager popManager = hostActivity.getSupportFragmentManager();
                    popManager.enqueueAction(new PopBackStackState(popManager, -1, 1), false);
                    FragmentManager supportFragmentManager = hostActivity.getSupportFragmentManager();
                    // execPendingActions(true) runs the queued pop at once, so the navigation
                    // below works on the already popped stack.
                    supportFragmentManager.execPendingActions(true);
                    supportFragmentManager.forcePostponedTransactions();
                }
                // With gameEntrySource 1 a new game is prepared and currentGameID cleared. The
                // first time (demoCreateShown false) it is set and GameCreateFragment is shown as
                // "gamecreatehelp"; later runs show the editor as "gamecreate". Any other source
                // returns to "main".
                if (cellStyle.gameEntrySource == 1) {
                    MainActivity.saveProp("endCommand", "GAME_NEW");
                    MainActivity.saveProp("spaceTarget", String.valueOf(39));
                    MainActivity.saveProp("currentGameID", null);
                    if (cellStyle.demoCreateShown) {
                        FragmentManager fragmentManager = hostActivity.getSupportFragmentManager();
                        // The "gamecreate" tag shows an app.ui.GameFragment with empty arguments,
                        // not a GameCreateFragment.
                        androidx.fragment.app.Fragment setupFragment = new app.ui.GameFragment();
                        setupFragment.setArguments(new Bundle());
                        int style = CellStyle.colorPrimary;
                        FragmentNavigator.show(fragmentManager, setupFragment, "gamecreate", false);
                    } else {
                        cellStyle.demoCreateShown = Boolean.TRUE;
                        FragmentManager fragmentManager = hostActivity.getSupportFragmentManager();
                        androidx.fragment.app.Fragment createHelpFragment = new GameCreateFragment();
                        createHelpFragment.setArguments(new Bundle());
                        int style = CellStyle.colorPrimary;
                        FragmentNavigator.show(fragmentManager, createHelpFragment, "gamecreatehelp", false);
                    }
                } else {
                    FragmentNavigator.show(hostActivity.getSupportFragmentManager(), MainFragment.newInstance(true), "main", false);
                }
                return;
            case 20:
                AbstractFutureTask abstractFutureTask = (AbstractFutureTask) this.target;
                ListenableFuture listenableFuture = (ListenableFuture) this.argument;
                try {
                    // A cancelled source future clears pendingFuture and cancels this task without
                    // interrupting it. Otherwise getDone reads the finished result: an
                    // ExecutionException passes its cause to setException, and any
                    // RuntimeException or Error is passed to setException directly.
                    if (listenableFuture.isCancelled()) {
                        abstractFutureTask.pendingFuture = null;
                        abstractFutureTask.cancel(false);
                    } else {
                        try {
                            FutureUtils.getDone(listenableFuture);
                        } catch (ExecutionException ex) {
                            abstractFutureTask.setException(ex.getCause());
                        } catch (RuntimeException | Error ex) {
                            abstractFutureTask.setException(ex);
                        }
                    }
                } finally {
                    // set(null) sits in finally, so it runs on every path, including after cancel
                    // or setException.
                    abstractFutureTask.set(null);
                }
                return;
            // Any code not matched above completes the task with the argument as its
            // FutureCompletion.
            default:
                ((AbstractFutureTask) this.target).set((FutureCompletion) this.argument);
        }
    }

    public RunnableTask(final int code, final Object target, final Object argument) {
        this.code = code;
        this.target = target;
        this.argument = argument;
    }

    /**
     * Builds a code-20 task that links a future task to its source future; n is not stored.
     */
    public RunnableTask(AbstractFutureTask abstractFutureTask, ListenableFuture listenableFuture, int n) {
        this.code = 20;
        this.target = abstractFutureTask;
        this.argument = listenableFuture;
    }
}
