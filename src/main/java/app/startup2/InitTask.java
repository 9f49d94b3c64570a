/*
 * Runs one of several startup jobs chosen by a numeric id, so the same Runnable can be posted for
 * each job. Job 0 copies stored language tags into the platform's per-app locales once on Android
 * 13+ and then marks LocaleSync as synced. Job 1 hands off to LocaleSync.syncLocales, and job 2
 * starts a ConsentTask on the UI thread. Job 3 starts job 4 on a one-thread background pool, and
 * job 4 passes a ModeAction to DataWriter. Any other id writes the current TheAppl.settings into
 * the default shared preferences.
 */
package app.startup2;

import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.LocaleList;
import android.util.Log;

import com.dravera.sudoku.MainActivity;
import com.dravera.sudoku.TheAppl;

import app.actions.ModeAction;
import app.availability.AvailabilityChecker;
import app.availability.AvailabilityHolder;
import app.checks.Checks;
import com.google.android.ump.ConsentDebugSettings;
import app.db.CellStyle;
import app.locales.AppLocaleList;
import app.locales.LocaleListImpl;
import app.localestore.StoredLocales;
import androidx.preference.PreferenceManager;
import app.tasks.ConsentTask;
import app.writer.DataWriter;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class InitTask implements Runnable {
    public final Context context;

    /**
     * Selects the job in run(): 0 to 4 have their own branches, and every other value falls
     * through to the preferences save.
     */
    public final int taskId;

    public InitTask(Context context, int taskId) {
        this.taskId = taskId;
        this.context = context;
    }

    @Override
    public final void run() {
        int taskId = this.taskId;
        Context context = this.context;

        switch (taskId) {
            case 0:
                int sdkInt = Build.VERSION.SDK_INT;
                // Per-app locales through LocaleManager exist only from API 33, so older devices
                // go straight to marking locales synced.
                if (sdkInt >= 33) {
                    ComponentName holderService = new ComponentName(context, "androidx.appcompat.app.AppLocalesMetadataHolderService");
                    // The holder component's enabled state works as a one-time marker. It is
                    // enabled at the end of this block, so later runs see ENABLED and skip the
                    // migration.
                    if (context.getPackageManager().getComponentEnabledSetting(holderService) != PackageManager.COMPONENT_ENABLED_STATE_ENABLED) {
                        AppLocaleList appLocales;
                        if (sdkInt >= 33) {
                            Object localeManager = LocaleSync.getLocaleManager();
                            if (localeManager != null) {
                                LocaleList localeList = PlatformCompat.getApplicationLocales(localeManager);
                                appLocales = new AppLocaleList(new LocaleListImpl(localeList));
                            } else {
                                // With no LocaleManager the list counts as empty, so the stored
                                // tags below are still tried.
                                appLocales = AppLocaleList.EMPTY;
                            }
                        } else {
                            appLocales = LocaleSync.storedLocales;
                            if (appLocales == null) {
                                appLocales = AppLocaleList.EMPTY;
                            }
                        }
                        // Apply the stored language tags only when no application locales are set yet
                        if (appLocales.impl.localeList.isEmpty()) {
                            String languagesList;
                            languagesList = StoredLocales.readTags(context);
                            // "locale" is the system service name for LocaleManager, which
                            // PlatformCompat casts to before it sets the list.
                            Object localeService = context.getSystemService("locale");
                            if (localeService != null) {
                                PlatformCompat.setApplicationLocales(localeService, LocaleList.forLanguageTags(languagesList));
                            }
                        }
                        // DONT_KILL_APP keeps the running process alive while the component state
                        // changes. The component is enabled even when locales were already set, so
                        // later runs of this job leave the user's choice alone.
                        context.getPackageManager().setComponentEnabledSetting(holderService, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
                    }
                }
                // Set on every path through job 0, including devices below API 33 and runs where
                // the component was already enabled.
                LocaleSync.localesSynced = true;
                return;
            case 1:
                LocaleSync.syncLocales(context);
                return;
            case 2:
                ConsentDebugSettings param = new ConsentDebugSettings(28);
                AvailabilityChecker checker = AvailabilityHolder.checker;
                // Both checks run before the ConsentTask is built, so if either throws, the task
                // is never started.
                Checks.checkNotNull(context, "Context must not be null");
                Checks.checkMainThread("Must be called on the UI thread");
                new ConsentTask(context, param).execute(new Void[0]);
                return;
            case 3:
                LinkedBlockingQueue<Runnable> workQueue = new LinkedBlockingQueue<>();
                TimeUnit unit = TimeUnit.MILLISECONDS;
                // Core size 0 with max 1 and an unbounded queue gives a single worker thread,
                // started for the first task. With a 0 ms keep-alive, that thread ends as soon as
                // the queue is empty, so the pool holds no idle thread afterwards.
                ThreadPoolExecutor executor = new ThreadPoolExecutor(0, 1, 0L, unit, workQueue);
                InitTask initTask = new InitTask(context, 4);
                // Job 3 returns at once, and job 4 runs later on the pool thread rather than on
                // the caller's thread.
                executor.execute(initTask);
                return;
            case 4:
                DataWriter.write(context, new ModeAction(1), DataWriter.defaultCallback, false);
                return;
            default:
                int defaultCode = MainActivity.DEFAULT_CODE;
                TheAppl appInstance = TheAppl.instance;
                TheAppl applicationContext = (TheAppl) context.getApplicationContext();
                // Opens the same file that PreferenceManager's default preferences use, in private
                // mode.
                SharedPreferences sharedPreferences = context.getSharedPreferences(PreferenceManager.getDefaultSharedPreferencesName(context), Context.MODE_PRIVATE);
                CellStyle settings = TheAppl.settings;
                // Every field of TheAppl.settings goes into one editor so the values are applied
                // together. Each key string is where its value is stored, so renaming a key moves
                // that value to a new entry.
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putBoolean("DEBUG", settings.debug);
                editor.putBoolean("SOUND", settings.sound);
                editor.putString("THEME", settings.theme);
                editor.putBoolean("REQUEST_REVIEW_FLOW", settings.requestReviewFlow);
                editor.putBoolean("POST_INSTALL_INTERSTITIAL_GRACE_USED", settings.interstitialGraceUsed);
                editor.putInt("ALL_COUNT_WORDS", settings.allCountWords);
                editor.putInt("COUNT_USER_CLICK_CELL", settings.countUserClickCell);
                editor.putInt("GAME_ENTRY_SOURCE", settings.gameEntrySource);
                editor.putInt("SPACE_TARGET", settings.spaceTarget);
                editor.putInt("SPACE_CREATE_TARGET", settings.spaceCreateTarget);
                editor.putString("DATE_TIME_END_START", settings.dateTimeEndStart);
                editor.putString("SKU_WITHOUT_AD_INAPP_TOKEN", settings.withoutAdToken);
                editor.putBoolean("SKU_SHOW_PREMIUM_BUTTON", settings.showPremiumButton);
                editor.putBoolean("NUM_TRUE_SHOW", settings.numTrueShow);
                editor.putBoolean("NUM_SELECT_SHOW", settings.numSelectShow);
                editor.putBoolean("NUM_SELECT_ANY_SHOW", settings.numSelectAnyShow);
                editor.putInt("COLOR_LINE_OUT", settings.colorLineOut);
                editor.putInt("COLOR_LINE_IN", settings.colorLineIn);
                editor.putInt("COLOR_NUM", settings.colorNum);
                editor.putInt("COLOR_NUM_TRUE", settings.colorNumTrue);
                editor.putInt("COLOR_NUM_FALSE", settings.colorNumFalse);
                editor.putInt("COLOR_NUM_SELECT_ANY", settings.colorNumSelectAny);
                editor.putInt("COLOR_BACKGROUND_SELECT", settings.colorBackgroundSelect);
                editor.putBoolean("PREF_IS_DEMO_CREATE", settings.demoCreateShown);
                editor.putBoolean("PREF_IS_DEMO_GAME", settings.demoGameShown);
                editor.putString("LANG", settings.lang);
                // apply() updates the in-memory preferences at once and writes to disk in the
                // background, so the log line below can run before the file is written.
                editor.apply();
                Log.d("LOG_MAIN", "Preferences saved");
        }
    }
}
