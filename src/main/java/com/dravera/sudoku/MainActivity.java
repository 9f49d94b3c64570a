/*
 * Hosts every screen of the Sudoku app in one fragment container, switching between the main,
 * game, game-creation, settings and statistics screens by integer code, and passing exits from
 * game screens through an interstitial ad. onCreate first copies saved preferences into the
 * application's shared CellStyle so the theme can be chosen before super.onCreate. It then wires
 * billing LiveData observers, ad SDK setup, the first fragment, back handling and a consent info
 * refresh. Ad state (banner, cached interstitial and rewarded ads, in-flight request flags) is
 * shared across methods. adsEnabled gates every ad loader and is recomputed from CellStyle in
 * onCreate, onStart and onResume. Cached ads and pending callbacks are dropped on stop, on memory
 * trim and on destroy.
 */
package com.dravera.sudoku;

import app.billing.PurchasesCallback;
import app.consent.ConsentErrorListener;
import app.ui.GameCreateFragment;
import app.time.DateTimeFormatUtil;
import app.dialogs.ConfirmListener;
import app.dialogs.PlanChooserDialogFragment;
import app.db.BackgroundExecutor;
import app.db.CellStyle;
import app.db.GameDatabase;
import app.dispatch.ImportListener;
import app.dispatch.RunnableTask;
import app.game.GameCommandTask;
import app.game.GameFragment;
import app.game.GameHelpFragment;
import app.listeners.BaseBillingActivity;
import app.listeners.BillingStateObserver;
import app.listeners.BillingViewModel;
import app.listeners.InterstitialAdCallback;
import app.listeners.MainActivityAction;
import app.listeners.MainActivityHolder;
import app.listeners.MultiStepResultObserver;
import app.listeners.PlanOption;
import app.listeners.ProductsObserver;
import app.listeners.PurchaseUpdateObserver;
import app.listeners.RewardedAdCallback;
import app.main.MainFragment;
import app.navigation.FragmentNavigator;
import app.settings.SettingsFragment;
import app.startup2.AppStartup;
import app.startup2.InitTask;
import app.statistics.StatisticsFragment;
import app.util2.AppUtils;
import app.util3.MultiHandler;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.PopBackStackState;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.MutableLiveData;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdFormat;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.internal.ads.InitializationListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.internal.ads.Flags;
import com.google.android.gms.internal.ads.InitThreadFlag;
import com.google.android.gms.internal.ads.AdapterCreator;
import com.google.android.gms.internal.consent_sdk.ConsentInformation;
import com.google.android.gms.internal.consent_sdk.ConsentInfoUpdateRequest;
import com.google.android.gms.internal.consent_sdk.StoredValues;
import com.google.android.gms.internal.consent_sdk.ConsentForm;
import com.google.android.gms.internal.consent_sdk.ConsentComponent;
import com.google.android.gms.internal.consent_sdk.ConsentStore;
import com.google.android.ump.ConsentRequestParameters;

import i6.y_2;

import j4.AdPreloader;
import j4.BackgroundInitTask;
import j4.MobileAdsSettingManager;
import j4.ClientFlags;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.preference.PreferenceManager;

import n3.s_2;

import o4.AdLogger;

/**
 * The activity holds ad, billing and navigation state in public fields. Other classes constructed
 * with this activity, such as the ad callbacks, billing observers and RunnableTask, receive it and
 * can reach that state.
 */
public class MainActivity extends BaseBillingActivity implements ConfirmListener {

    public static final int DEFAULT_CODE = 0;

    // =========================================================
    // UI / state
    // =========================================================

    public final AtomicBoolean adsInitialized = new AtomicBoolean(false);
    /**
     * Set when a rewarded load starts, so loadRewardedAd will not start a second one. resetAdState
     * clears it.
     */
    public boolean rewardedRequested = false;
    /**
     * Every ad path checks this flag first. It is recomputed from cellStyle.isEnabled() in
     * onCreate, onStart and onResume, and set directly by enableAds and disableAds.
     */
    public boolean adsEnabled = true;
    public boolean restartPending = false;
    /**
     * Obtained through ViewModelProvider in onCreate, so it stays null until then. onDestroy
     * checks it for null before removing observers.
     */
    public BillingViewModel billingViewModel;
    // =========================================================
    // Ads
    // =========================================================

    public AdView bannerAdView;
    /**
     * A non-null value is a loaded interstitial that is ready to show. runAfterAd shows it, and
     * showInterstitialAd will not request another while it is set. Within this file it is only
     * read here and cleared by resetAdState.
     */
    public InterstitialAd interstitialAd;
    /**
     * A loaded rewarded ad. While it is set, loadRewardedAd returns without requesting another.
     * resetAdState clears it.
     */
    public RewardedAd rewardedAd;
    public boolean rewardEarned;
    /**
     * Found in onCreate after setContentView. loadBannerAd adds the banner into it, so banner
     * loading has to happen after this lookup.
     */
    public FrameLayout adViewContainer;
    /**
     * The action runAfterAd hands over when it shows an interstitial, to be run from the ad's
     * content callback instead of immediately.
     */
    public Runnable pendingAction;
    /**
     * Keeps showInterstitialAd to one outstanding load at a time. resetAdState clears it, so a
     * later load can be started.
     */
    public boolean interstitialRequested = false;
    // =========================================================
    // Handlers / callbacks
    // =========================================================

    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Cleared, together with pendingDialog, by clearPendingCallbacks.
     */
    public RunnableTask backCallback;
    public GameCommandTask pendingDialog;
    /**
     * Posted on mainHandler. prepareAdShow removes it from the handler before nulling the field,
     * so an already queued run cannot fire afterwards.
     */
    public MainActivityAction pendingRunnable;
    public View mainView;
    public ConsentInformation consentInfo;
    public ConsentForm consentForm;

    /**
     * Writes on the calling thread through the application's GameDatabase. Failures are only
     * logged, so callers cannot tell whether the value was stored. The game branch of openScreen
     * calls this directly, while the creation branch queues the same keys on BackgroundExecutor.
     */
    public static void saveProp(String key, String value) {
        GameDatabase database = TheAppl.database;
        SQLiteDatabase writableDatabase = database.getWritableDatabase();
        try {
            database.insertOrUpdateProp(writableDatabase, key, value);
        } catch (Exception e) {
            Log.d("LOG_MAIN", e.getMessage());
            Log.e("LOG_MAIN", "insertOrUpdateProp failed", e);
        }
    }

    /**
     * Switches the app into its ad-free state. The premium button flag is cleared, ads are turned
     * off, a background InitTask is queued, and the banner and cached ads are released. adsEnabled
     * is set to false before destroyAds, so no loader started afterwards will run.
     */
    public static void disableAds(MainActivity activity) {
        Log.d("LOG_MAIN", "PAY: enablePremium - 10. Выключена реклама");
        ((TheAppl) activity.getApplication()).cellStyle.showPremiumButton = Boolean.FALSE;
        activity.adsEnabled = false;

        activity.flushDataAsync();
        activity.destroyAds();

        // Only a MainFragment currently in the container is told to update its premium button.
        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.container);
        if (fragment instanceof app.main.MainFragment) {
            ((app.main.MainFragment) fragment).updatePremiumVisibility();
        }
    }

    /**
     * The reverse of disableAds. adsEnabled must be true before initAds runs, because initAds
     * returns at once when it is false.
     */
    public static void enableAds(MainActivity activity) {
        Log.d("LOG_MAIN", "PAY: googleAdMobON - 10. включен показ рекламы");
        ((TheAppl) activity.getApplication()).cellStyle.showPremiumButton = Boolean.TRUE;
        activity.adsEnabled = true;

        activity.flushDataAsync();
        activity.initAds();

        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.container);
        if (fragment instanceof app.main.MainFragment) {
            ((app.main.MainFragment) fragment).updatePremiumVisibility();
        }
    }


    /**
     * There are three paths. If this activity already finished setup, only the banner is loaded.
     * If the shared MobileAdsSettingManager is still setting up, a MainActivityHolder for this
     * activity is queued and the method returns. Otherwise this call claims setup and starts it.
     * Which thread runs the SDK initialization depends on the flags read below.
     */
    public final void initAds() {
        if (!adsEnabled) return;

        // adsInitialized belongs to this activity instance. A recreated activity starts at false,
        // so it goes back through the shared manager and normally takes the already-initialized
        // branch.
        if (adsInitialized.get()) {
            loadBannerAd();

            return;
        }


        MainActivityHolder holder = new MainActivityHolder(this);

        MobileAdsSettingManager ads = MobileAdsSettingManager.getInstance();
        synchronized (ads.stateLock) {
            // While initializing is set, this holder is queued and the method returns without
            // setting adsInitialized. A later call therefore comes back through this block and
            // queues another holder.
            if (ads.initializing) {
                ads.initListeners.add(holder);
                return;
            }
            // Setup already finished for an earlier caller. This activity is marked ready and
            // starts loading ads without queuing a holder.
            if (ads.initialized) {
                ads.e();
                adsInitialized.set(true);
                loadBannerAd();

                return;
            }
            // Setting initializing and queuing the holder inside the same lock makes concurrent
            // callers queue rather than start a second setup.
            ads.initializing = true;
            ads.initListeners.add(holder);
        }

        // stateLock is released before settingManagerLock is taken, so this method never holds both
        // at once.
        synchronized (ads.settingManagerLock) {
            // A RemoteException from these calls is only logged, and setup continues to the thread
            // choice below. When settingManager is null, no initialization listener or adapter
            // creator is attached.
            try {
                ads.b(this);
                if (ads.settingManager != null) {
                    ads.settingManager.addInitializationListener(new InitializationListener(ads, 1));
                    ads.settingManager.setAdapterCreator(new AdapterCreator());
                }
            } catch (RemoteException e) {
                AdLogger.warn("MobileAdsSettingManager initialization failed", e);
            }


            Flags.initialize(this);
            // Both background options also require the same ClientFlags value. When neither flag
            // pair holds, initialize() runs synchronously on this thread while settingManagerLock
            // is held.
            if (((Boolean) InitThreadFlag.a.get() && (Boolean) ClientFlags.INSTANCE.reader.getFlag(Flags.Lc))) {
                AdLogger.debug("Initializing on bg thread");
                o4.AdExecutors.a.execute(new BackgroundInitTask(ads, 1));
            } else {
                if ((Boolean) InitThreadFlag.b.get()
                        && (Boolean) ClientFlags.INSTANCE.reader.getFlag(Flags.Lc)) {
                    o4.AdExecutors.b.execute(new BackgroundInitTask(ads, 0));
                } else {
                    AdLogger.debug("Initializing on calling thread");
                    ads.initialize();
                }
            }

            // The three preloaders are created only after initialization has been dispatched, and
            // still inside settingManagerLock.
            ads.interstitialPreloader = new AdPreloader(this, AdFormat.INTERSTITIAL);
            ads.rewardedPreloader = new AdPreloader(this, AdFormat.REWARDED);
            ads.appOpenPreloader = new AdPreloader(this, AdFormat.APP_OPEN_AD);
        }

    }

// =========================================================
// Interstitial
// =========================================================

    public final void showInterstitialAd() {
        // Only starts a load. The ad is shown later by runAfterAd, once interstitialAd has been
        // set. Because of these three guards, nothing is requested while an ad is cached or a load
        // is outstanding.
        if (!adsEnabled) return;
        if (interstitialAd != null) return;
        if (interstitialRequested) return;

        // The flag is set before the asynchronous load, so a call made while the load is pending
        // returns at the guard above.
        interstitialRequested = true;

        AdRequest.Builder builder = new AdRequest.Builder(1);
        AdRequest req = new AdRequest(builder);

        InterstitialAd.load(
                getApplicationContext(),
                getString(R.string.ad_interstitial_game_start),
                req,
                new InterstitialAdCallback(this)
        );
    }


    /**
     * Copies values from the default SharedPreferences into the application's shared CellStyle. It
     * runs before the theme is applied in onCreate, again on every onStart, and after an activity
     * result with request code 1.
     */
    public final void loadPreferences() {
        final TheAppl theAppl = (TheAppl) getApplication();
        SharedPreferences sharedPreferences = getSharedPreferences(PreferenceManager.getDefaultSharedPreferencesName(this), MODE_PRIVATE);


        // The linear search leaves i at the index of the matching key, or at list.length when
        // app_lang is not in lang_keys.
        String l = AppUtils.getStringResource(this, R.string.app_lang);
        String[] list = getResources().getStringArray(R.array.lang_keys);
        int i;
        int n = list.length;
        for (i = 0; i < n; i++) {
            if (list[i].equals(l)) break;
        }

        CellStyle cs = theAppl.cellStyle;
        cs.debug = sharedPreferences.getBoolean("DEBUG", false);
        cs.sound = sharedPreferences.getBoolean("SOUND", true);
        cs.theme = sharedPreferences.getString("THEME", "BLUE");
        cs.requestReviewFlow = sharedPreferences.getBoolean("REQUEST_REVIEW_FLOW", false);
// Якщо прапорець уже є — читаємо його.
// Для старих установок відновлюємо його з факту наявності збережених даних гри.
        if (sharedPreferences.contains("POST_INSTALL_INTERSTITIAL_GRACE_USED")) {
            cs.interstitialGraceUsed = sharedPreferences.getBoolean("POST_INSTALL_INTERSTITIAL_GRACE_USED", false);
        } else {
            boolean legacyGraceUsed = sharedPreferences.getInt("ALL_COUNT_WORDS", 0) > 0
                    || !sharedPreferences.getString("DATE_TIME_END_START", "").isEmpty();
            cs.interstitialGraceUsed = legacyGraceUsed;
        }
        cs.allCountWords = sharedPreferences.getInt("ALL_COUNT_WORDS", 0);
        cs.countUserClickCell = sharedPreferences.getInt("COUNT_USER_CLICK_CELL", 0);
        cs.gameEntrySource = sharedPreferences.getInt("GAME_ENTRY_SOURCE", 0);
        // These defaults, 45 and 42, apply only when the keys were never written.
        cs.spaceTarget = sharedPreferences.getInt("SPACE_TARGET", 45);
        cs.spaceCreateTarget = sharedPreferences.getInt("SPACE_CREATE_TARGET", 42);
        cs.dateTimeEndStart = sharedPreferences.getString("DATE_TIME_END_START", "");
        cs.withoutAdToken = sharedPreferences.getString("SKU_WITHOUT_AD_INAPP_TOKEN", "");
        cs.showPremiumButton = sharedPreferences.getBoolean("SKU_SHOW_PREMIUM_BUTTON", true);

        cs.numTrueShow = sharedPreferences.getBoolean("NUM_TRUE_SHOW", true);
        cs.numSelectShow = sharedPreferences.getBoolean("NUM_SELECT_SHOW", true);
        cs.numSelectAnyShow = sharedPreferences.getBoolean("NUM_SELECT_ANY_SHOW", true);

        // The colour defaults fall back to fixed platform colours or to the static CellStyle
        // palette values.
        cs.colorLineOut = sharedPreferences.getInt("COLOR_LINE_OUT", Color.BLACK);
        cs.colorLineIn = sharedPreferences.getInt("COLOR_LINE_IN", Color.GRAY);
        cs.colorNum = sharedPreferences.getInt("COLOR_NUM", Color.BLACK);
        cs.colorNumTrue = sharedPreferences.getInt("COLOR_NUM_TRUE", CellStyle.colorPrimary);
        cs.colorNumFalse = sharedPreferences.getInt("COLOR_NUM_FALSE", CellStyle.colorHighlight);
        cs.colorNumSelectAny = sharedPreferences.getInt("COLOR_NUM_SELECT_ANY", CellStyle.colorSecondary);
        cs.colorBackgroundSelect = sharedPreferences.getInt("COLOR_BACKGROUND_SELECT", CellStyle.colorMuted);
        cs.demoCreateShown = sharedPreferences.getBoolean("PREF_IS_DEMO_CREATE", false);
        cs.demoGameShown = sharedPreferences.getBoolean("PREF_IS_DEMO_GAME", false);
        cs.lang = sharedPreferences.getString("LANG", "");

        Log.d("LOG_MAIN", "Preferences loaded");
    }


    /**
     * Uses the same three-guard pattern as showInterstitialAd. At most one rewarded load is
     * outstanding, and none is started while one is cached.
     */
    public final void loadRewardedAd() {
        if (!adsEnabled) return;
        if (rewardedAd != null) return;
        if (rewardedRequested) return;

        rewardedRequested = true;

        AdRequest.Builder builder = new AdRequest.Builder(1);
        AdRequest req = new AdRequest(builder);

        RewardedAd.load(
                getApplicationContext(),
                getString(R.string.ad_rewarded_hint),
                req,
                new RewardedAdCallback(this)
        );
    }

// =========================================================
// Game flow
// =========================================================

    public final void updateGameEntrySource(int screenCode, String endCommand, Integer backEndCommand) {
        // Creation codes 2 and 21 always set the source to 1. Game codes 1 and 11 with GAME_NEW
        // set 1 only when backEndCommand is 1, and 0 otherwise, including when it is null. Any
        // other combination, for example code 1 with GAME_OPEN, leaves the current value
        // unchanged.
        TheAppl theAppl = (TheAppl) getApplication();
        if (screenCode == 2 || screenCode == 21) {
            theAppl.cellStyle.gameEntrySource = 1;
            return;
        }
        if ((screenCode == 1 || screenCode == 11) && "GAME_NEW".equals(endCommand)) {
            if (backEndCommand != null && backEndCommand == 1) {
                theAppl.cellStyle.gameEntrySource = 1;
            } else {
                theAppl.cellStyle.gameEntrySource = 0;
            }
        }
    }

    /**
     * Opens a screen with no command, id or mode, passing true for useUserAction.
     */
    public final void navigateTo(int screenCodeCurrent) {
        openScreen(screenCodeCurrent, null, null, null, true);
    }

    /**
     * Switches the visible screen: -1 back, 0 main, 1/11 game, 2/21 game creation, 3 settings, 4 statistics.
     */
    public final void openScreen(int screenCodeCurrent,
                                 final String endCommand,
                                 final Integer backEnd,
                                 final Integer backEndCommand,
                                 boolean useUserAction) {
        // Any exception thrown while switching is logged and swallowed, so a failed switch leaves
        // the current screen in place.
        try {
            TheAppl theAppl = (TheAppl) getApplication();

            // Code -1 is back navigation. Leaving the "game" screen goes through runAfterAd with
            // no action. Any back stack is then cleared, and MainFragment is shown.
            if (screenCodeCurrent == -1) {
                Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.container);
                boolean isGameScreen = fragment != null && "game".equals(fragment.mTag);
                if (isGameScreen) {
                    runAfterAd(null);
                    final ArrayList<?> backStack = getSupportFragmentManager().mBackStack;
                    if ((backStack != null ? backStack.size() : 0) > 0) {
                        final FragmentManager manager = getSupportFragmentManager();
                        // PopBackStackState with id -1 and flag 1 (inclusive) pops every entry.
                        // Flag 0 pops only the top entry.
                        manager.enqueueAction(new PopBackStackState(manager, -1, 1), false);

                        final FragmentManager manager2 = getSupportFragmentManager();
                        // Executing pending actions right away means the clearing pop finishes
                        // before MainFragment is shown, instead of being queued behind it.
                        manager2.execPendingActions(true);
                        manager2.forcePostponedTransactions();
                    }
                    FragmentNavigator.show(getSupportFragmentManager(), MainFragment.newInstance(false), "main", false);
                    return;
                }
                // This point is reached only when the screen is not "game", so in practice the
                // check catches exits from "gamecreate".
                boolean isGameScreenEnd = fragment != null && ("game".equals(fragment.mTag) || "gamecreate".equals(fragment.mTag));
                if (isGameScreenEnd) {
                    runAfterAd(null);
                }
                final ArrayList<?> backStackEnd = getSupportFragmentManager().mBackStack;
                // With entries on the back stack, only the top one is popped. With none, the
                // activity finishes if MainFragment is already showing, and otherwise MainFragment
                // replaces the current screen.
                if ((backStackEnd != null ? backStackEnd.size() : 0) > 0) {
                    final FragmentManager manager2 = getSupportFragmentManager();
                    if (manager2 != null) {
                        manager2.enqueueAction(new PopBackStackState(manager2, -1, 0), false);
                    }
                } else {
                    if (fragment instanceof MainFragment) {
                        finish();
                    } else {
                        FragmentNavigator.show(getSupportFragmentManager(), MainFragment.newInstance(false), "main", false);
                    }
                }
                return;
            } else if (screenCodeCurrent == 0) {
                // Returning to the main screen from either game screen also passes through
                // runAfterAd.
                Fragment currentFragment = getSupportFragmentManager().findFragmentById(R.id.container);
                boolean wasGameVisible = currentFragment != null && (
                        "game".equals(currentFragment.mTag) || "gamecreate".equals(currentFragment.mTag));
                if (wasGameVisible) {
                    runAfterAd(null);
                }
                FragmentNavigator.show(getSupportFragmentManager(), MainFragment.newInstance(false), "main", true);

                return;
            } else if (screenCodeCurrent == 1 || screenCodeCurrent == 11 || "GAME_OPEN".equals(endCommand)) {
                updateGameEntrySource(screenCodeCurrent, endCommand, backEndCommand);
                // These writes run synchronously through saveProp, unlike the creation branch,
                // which queues the same keys on BackgroundExecutor.
                saveProp("endCommand", endCommand);
                if ("GAME_NEW".equals(endCommand)) {
                    // backEnd is stored as text. For example, a target of 45 is saved as "45", and
                    // the game id is cleared.
                    saveProp("spaceTarget", "" + backEnd);
                    saveProp("currentGameID", null);
                } else if ("GAME_OPEN".equals(endCommand)) {
                    saveProp("spaceTarget", null);
                    saveProp("currentGameID", "" + backEnd);
                }
                CellStyle cellStyle = theAppl.cellStyle;
                // The flag is set in memory before navigating, so the next call skips help. This
                // call shows only the help screen, not the game.
                if (!cellStyle.demoGameShown && !"GAME_OPEN".equals(endCommand)) {
                    // First game start shows the help screen instead
                    cellStyle.demoGameShown = Boolean.TRUE;
                    FragmentManager manager = getSupportFragmentManager();
                    Fragment helpFragment = new GameHelpFragment();
                    helpFragment.setArguments(new Bundle());
                    FragmentNavigator.show(manager, helpFragment, "gamehelp", true);
                    return;
                }
                // Code 11 queues a pop of the whole back stack first. Unlike the back branch, the
                // pop is not executed immediately.
                if (screenCodeCurrent == 11) {
                    FragmentManager manager = getSupportFragmentManager();
                    manager.enqueueAction(new PopBackStackState(manager, -1, 1), false);
                }
                // backEndCommand 0 opens GameFragment tagged "game". Any other value opens
                // app.ui.GameFragment tagged "gamecreate".
                if (backEndCommand.intValue() == 0) {
                    FragmentManager manager = getSupportFragmentManager();
                    Fragment gameFragment = new GameFragment();
                    gameFragment.setArguments(new Bundle());
                    FragmentNavigator.show(manager, gameFragment, "game", useUserAction);
                    return;
                }
                FragmentManager manager = getSupportFragmentManager();
                Fragment createFragment = new app.ui.GameFragment();
                createFragment.setArguments(new Bundle());
                FragmentNavigator.show(manager, createFragment, "gamecreate", useUserAction);
                return;
            } else if (screenCodeCurrent == 2 || screenCodeCurrent == 21) {
                updateGameEntrySource(screenCodeCurrent, endCommand, backEndCommand);
                CellStyle cellStyle = theAppl.cellStyle;
                if (!cellStyle.demoCreateShown && !"GAME_OPEN".equals(endCommand)) {
                    // First creation start shows the help screen instead
                    cellStyle.demoCreateShown = Boolean.TRUE;
                    FragmentManager manager = getSupportFragmentManager();
                    Fragment helpFragment = new GameCreateFragment();
                    helpFragment.setArguments(new Bundle());
                    FragmentNavigator.show(manager, helpFragment, "gamecreatehelp", true);
                    return;
                }
                // Each value is written by its own RunnableTask on BackgroundExecutor, with the
                // same keys and value rules as the game branch.
                BackgroundExecutor.execute(new RunnableTask(this, "endCommand", endCommand));
                if ("GAME_NEW".equals(endCommand)) {
                    String spaceTarget = "" + backEnd;
                    BackgroundExecutor.execute(new RunnableTask(this, "spaceTarget", spaceTarget));
                    BackgroundExecutor.execute(new RunnableTask(this, "currentGameID", null));
                } else if ("GAME_OPEN".equals(endCommand)) {
                    BackgroundExecutor.execute(new RunnableTask(this, "spaceTarget", null));
                    String gameId = "" + backEnd;
                    BackgroundExecutor.execute(new RunnableTask(this, "currentGameID", gameId));
                }
                // Code 21 clears the back stack before showing the creation screen, just as code
                // 11 does for the game screen.
                if (screenCodeCurrent == 21) {
                    FragmentManager manager = getSupportFragmentManager();
                    manager.enqueueAction(new PopBackStackState(manager, -1, 1), false);
                }
                FragmentManager manager = getSupportFragmentManager();
                Fragment createFragment = new app.ui.GameFragment();
                createFragment.setArguments(new Bundle());
                // This branch passes true whatever useUserAction is.
                FragmentNavigator.show(manager, createFragment, "gamecreate", true);
                return;
            } else if (screenCodeCurrent == 4) {
                FragmentManager manager = getSupportFragmentManager();
                Fragment statisticsFragment = new StatisticsFragment();
                Bundle bundle = new Bundle();
                // The statistics screen receives endCommand under the "uid" argument.
                bundle.putString("uid", endCommand);
                statisticsFragment.setArguments(bundle);
                FragmentNavigator.show(manager, statisticsFragment, "statistics", useUserAction);
                return;
            } else if (screenCodeCurrent == 3) {
                // A background InitTask is queued before the settings screen opens.
                flushDataAsync();
                FragmentNavigator.show(getSupportFragmentManager(), new SettingsFragment(), "settings", useUserAction);
            }
            return;
        } catch (Exception e) {
            Log.d("LOG_MAIN", "Exception: " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Looks fragments up by tag rather than by container, so a game view that is not the visible
     * screen is also invalidated. A fragment whose gameView is still null is skipped.
     */
    public final void refreshGameViews() {
        flushDataAsync();

        Fragment gameFragment = getSupportFragmentManager().findFragmentByTag("game");
        if (gameFragment instanceof GameFragment) {
            View gameView = ((GameFragment) gameFragment).gameView;
            if (gameView != null) gameView.invalidate();
        }

        Fragment gameCreateFragment = getSupportFragmentManager().findFragmentByTag("gamecreate");
        if (gameCreateFragment instanceof app.ui.GameFragment) {
            View gameView = ((app.ui.GameFragment) gameCreateFragment).gameView;
            if (gameView != null) gameView.invalidate();
        }
    }


    /**
     * Returns without feedback until the billing client exists. Cached plans go straight to
     * startPurchase. Otherwise a product load starts, a toast is shown, and ProductsObserver is
     * left to react once plans arrive.
     */
    @SuppressWarnings("unchecked")
    public final void showSubscriptionPlans() {
        if (billingViewModel.billingClient == null) {
            return;
        }

        Object value = billingViewModel.plans.mData;
        // The sentinel MutableLiveData.NOT_SET is treated the same as no plans yet.
        List<PlanOption> plans = (List<PlanOption>) (value == MutableLiveData.NOT_SET ? null : value);
        if (plans != null && !plans.isEmpty()) {
            startPurchase(plans);
            return;
        }
        billingViewModel.loadProductDetails();
        Toast.makeText(this, R.string.sub_plans_loading, Toast.LENGTH_SHORT).show();

        billingViewModel.plans.observe(this, new ProductsObserver(this));
    }

    /**
     * Builds the banner only once per bannerAdView, and then requests an interstitial and a
     * rewarded ad. Their own guards stop duplicate requests, so calling this on every resume
     * repeats no loads that are in flight.
     */
    public final void loadBannerAd() {
        if (!adsEnabled) return;

        if (bannerAdView == null) {
            bannerAdView = new AdView(this);

            bannerAdView.setAdUnitId(getString(R.string.ad_banner_main));

            DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
            // The width in dp. For example, 1080 px at density 2.75 gives 392.
            int w = (int) (displayMetrics.widthPixels / displayMetrics.density);

            // Anchored adaptive banner height, limited by 15% of the screen height
            Resources resources = (getApplicationContext() != null ? getApplicationContext() : this).getResources();
            DisplayMetrics screenMetrics;
            int screenHeightDp;
            if (resources != null && (screenMetrics = resources.getDisplayMetrics()) != null
                    && resources.getConfiguration() != null) {
                screenHeightDp = Math.round(screenMetrics.heightPixels / screenMetrics.density);
            } else {
                // -1 marks screen metrics that could not be read, and selects the fixed BANNER
                // size below.
                screenHeightDp = -1;
            }

            AdSize size;
            if (screenHeightDp == -1) {
                size = AdSize.BANNER;
            } else {
                // Worked case: w 392 on a screen 851 dp tall gives maxHeight min(90,
                // round(127.65)) = 90. w is at most 432, so height = round(392 / 320 × 50) = 61.
                // The size becomes 392×61.
                int maxHeight = Math.min(90, Math.round(screenHeightDp * 0.15F));
                int height;
                if (w > 655) {
                    height = Math.round(w / 728.0F * 90.0F);
                } else if (w > 632) {
                    height = 81;
                } else if (w > 526) {
                    height = Math.round(w / 468.0F * 60.0F);
                } else if (w > 432) {
                    height = 68;
                } else {
                    height = Math.round(w / 320.0F * 50.0F);
                }
                // Height never goes above maxHeight, but never drops below 50 either. A screen 300
                // dp tall gives maxHeight 45, yet the banner is still 50 high.
                height = Math.max(Math.min(height, maxHeight), 50);
                size = new AdSize(w, height);
            }

            // The adaptive flag is set on both the computed size and the BANNER fallback.
            size.adaptive = true;
            bannerAdView.setAdSize(size);

            // adViewContainer must already have been found in onCreate.
            adViewContainer.addView(bannerAdView);

            AdRequest.Builder builder = new AdRequest.Builder(1);
            AdRequest req = new AdRequest(builder);

            bannerAdView.loadAd(req);
        }

        showInterstitialAd();
        loadRewardedAd();
    }

    /**
     * Removes every mainHandler callback, including any posted pendingRunnable. It also clears the
     * pending fields and resets both request flags, so the next loadBannerAd can request fresh
     * ads, and forgets both cached ads. It is called from onStop, onTrimMemory and destroyAds.
     */
    public final void resetAdState() {
        mainHandler.removeCallbacksAndMessages(null);
        clearPendingCallbacks();

        rewardedRequested = false;
        interstitialRequested = false;

        interstitialAd = null;
        rewardedAd = null;
    }

    // =========================================================
    // Data sync
    // =========================================================

    public final void flushDataAsync() {
        // The task receives the application context rather than the activity.
        final Context ctx = getApplicationContext();

        BackgroundExecutor.execute(new InitTask(ctx, 5));
    }

    /**
     * There are three outcomes when ads are on. On the first eligible exit after install, no ad is
     * shown: the grace flag is saved, the action runs, and an interstitial load starts for the
     * next exit. If an interstitial is cached, it is shown and the action waits for its callback.
     * Otherwise the action runs now and a load starts.
     */
    public final void runAfterAd(RunnableTask action) {
        if (!adsEnabled) {
            if (action != null) action.run();
            return;
        }
        final CellStyle cellStyle = ((TheAppl) getApplication()).cellStyle;

        // The first eligible exit after install skips the interstitial.
        if (!cellStyle.interstitialGraceUsed) {
            // The in-memory flag changes before the asynchronous apply(), so a second call made
            // before the write finishes already sees true.
            cellStyle.interstitialGraceUsed = true;

            getSharedPreferences(PreferenceManager.getDefaultSharedPreferencesName(this), MODE_PRIVATE)
                    .edit()
                    .putBoolean("POST_INSTALL_INTERSTITIAL_GRACE_USED", true)
                    .apply();

            if (action != null) action.run();

            showInterstitialAd();
            return;
        }

        // pendingAction is overwritten each time an ad is shown. A null action is also stored, for
        // exits that have nothing to run.
        if (interstitialAd != null) {
            // The action runs from the interstitial's content callback.
            pendingAction = action;
            interstitialAd.show(this);
        } else {
            if (action != null) action.run();
            showInterstitialAd();
        }
    }


    public final void startPurchase(List<PlanOption> plans) {
        // A single plan launches billing straight away with its planId. Any other size opens the
        // chooser dialog. showSubscriptionPlans only calls this with a non-empty list.
        if (plans.size() == 1) {
            billingViewModel.launchBillingFlow(plans.get(0).planId);
        } else {
            new PlanChooserDialogFragment().show(getSupportFragmentManager(), "premium_plans");
        }
    }

    /**
     * The confirmation is forwarded only when a StatisticsFragment fills the container. Otherwise
     * it is dropped.
     */
    @Override
    public final void onConfirm(DialogFragment dialog) {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.container);
        if (fragment instanceof app.statistics.StatisticsFragment) {
            ((app.statistics.StatisticsFragment) fragment).onConfirm(dialog);
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d("LOG_MAIN", "RESULT = OK");

        // Only request code 1 reloads preferences into CellStyle, and the result code is not
        // checked.
        switch (requestCode) {
            case 1:
                loadPreferences();
                break;
            default:
                break;
        }
    }

    // =========================================================
    // Lifecycle
    // =========================================================

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Reads preferences before the theme switch, so style.theme holds the saved name. It is
        // "BLUE" when never set, and any unknown name falls to AppTheme.
        this.loadPreferences();
        // ВАЖНО: тему ставим ДО super.onCreate(), чтобы Activity использовала right theme
        final CellStyle style = ((TheAppl) getApplication()).cellStyle;
        final String themeName = style.theme;

        int themeResId;
        switch (themeName) { // Java 7+: строки в switch OK
            case "ORANGE":
                themeResId = R.style.OverlayAppThemeOrange;
                break;
            case "BLUE":
                themeResId = R.style.OverlayAppThemeBlue;
                break;
            case "GRAY":
                themeResId = R.style.OverlayAppThemeGray;
                break;
            case "LIGHT":
                themeResId = R.style.OverlayAppThemeDayLight;
                break;
            case "NIGHT":
                themeResId = R.style.OverlayAppThemeDayNight;
                break;
            default:
                themeResId = R.style.AppTheme; // базовая тема проекта
        }

        // Применяем оверлей к текущей теме Activity (force=true, чтобы стиль перекрыл текущие значения)
        getTheme().applyStyle(themeResId, true);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.main_activity);
        // The screen is kept on for as long as this activity's window is visible.
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        AppStartup.prepare();


        final View mainView = findViewById(R.id.main);
        this.mainView = mainView;

        if (mainView != null) {
            // Drawing edge to edge, with ImportListener receiving the window insets for the root
            // view. requestApplyInsets makes the first inset pass happen.
            WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
            ViewCompat.setOnApplyWindowInsetsListener(mainView, new ImportListener(this, 19)
            );
            mainView.requestApplyInsets();
        }

        // ViewModelProvider returns the same BillingViewModel across configuration changes, so the
        // billing client below is built only when it is still null.
        billingViewModel = new ViewModelProvider(this).get(BillingViewModel.class);

        billingViewModel.purchases.observe(this, new PurchaseUpdateObserver(0));
        billingViewModel.productDetailsLive.observe(this, new PurchaseUpdateObserver(1));

        // Billing client setup
        BillingViewModel viewModel = this.billingViewModel;
        Context application = getApplication();
        Log.d("BillingViewModel", "PAY: initBillingClient - 1. без INAPP");
        // Each failed check reports through FailureLog and returns from onCreate. Everything after
        // it is then skipped: the billing observers below, ads, the first fragment, back handling
        // and consent.
        if (viewModel.billingClient == null) {
            Context applicationContext = application.getApplicationContext();
            androidx.emoji2.text.g_2 clientBuilder = new androidx.emoji2.text.g_2(applicationContext);
            clientBuilder.a = new y_2(22);
            clientBuilder.c = new PurchasesCallback(viewModel, 11);
            if (applicationContext == null) {
                app.util.FailureLog.reportIllegalArgument("Please provide a valid Context.");
                return;
            }
            if ((PurchasesCallback) clientBuilder.c == null) {
                app.util.FailureLog.reportIllegalArgument("Please provide a valid listener for purchases updates.");
                return;
            }
            if ((y_2) clientBuilder.a == null) {
                app.util.FailureLog.reportIllegalArgument("Pending purchases for one-time products must be supported.");
                return;
            }
            PurchasesCallback purchasesListener = (PurchasesCallback) clientBuilder.c;
            y_2 pendingPurchases = (y_2) clientBuilder.a;
            n3.a_2 billingClient;
            if (purchasesListener != null) {
                // clientBuilder.a() decides which of the two client classes is built. The
                // pending-purchases object, context, listener and builder are passed in either
                // case.
                if (clientBuilder.a()) {
                    billingClient = new s_2(pendingPurchases, applicationContext, purchasesListener, clientBuilder);
                } else {
                    billingClient = new n3.a_2(pendingPurchases, applicationContext, purchasesListener, clientBuilder);
                }
            } else if (clientBuilder.a()) {
                billingClient = new s_2(pendingPurchases, applicationContext, clientBuilder);
            } else {
                billingClient = new n3.a_2(pendingPurchases, applicationContext, clientBuilder);
            }
            viewModel.billingClient = billingClient;
            billingClient.e(new app.listeners.BillingSetupListener(viewModel));
        }

        // The remaining billing LiveData are observed with this activity as owner, so updates stop
        // when it is destroyed.
        billingViewModel.billingReady.observe(this, new BillingStateObserver());

        billingViewModel.premiumLive.observe(this, new MultiStepResultObserver(this, 0));
        billingViewModel.launchFlow.observe(this, new MultiStepResultObserver(this, 1));
        billingViewModel.premiumInfo.observe(this, new MultiStepResultObserver(this, 2));
        billingViewModel.lastError.observe(this, new PurchaseUpdateObserver(2));

        adViewContainer = (FrameLayout) findViewById(R.id.ad_view_container);

        TheAppl theAppl = (TheAppl) getApplicationContext();

        CellStyle cellStyle = theAppl.cellStyle;
        // adsEnabled is computed after adViewContainer is found, because initAds can lead to
        // loadBannerAd, which adds into that container.
        adsEnabled = cellStyle.isEnabled();

        if (adsEnabled) {
            this.initAds();
        }

        // The first fragment is installed only on a fresh start, since a restored activity keeps
        // its fragments. A debug intent that opens a game replaces this step.
        if (savedInstanceState == null) {
            if (!handleDebugIntent(this.getIntent())) {
                FragmentManager manager = getSupportFragmentManager();
                // These are the same steps as commitNow: replace in the container, forbid the back
                // stack, then execute synchronously, so MainFragment is present before onCreate
                // continues.
                androidx.fragment.app.BackStackRecord transaction = new androidx.fragment.app.BackStackRecord(manager);
                transaction.replace(R.id.container, app.main.MainFragment.newInstance(false), null);
                if (transaction.mAddToBackStack) {
                    app.util.FailureLog.reportIllegalState("This transaction is already being added to the back stack");
                    return;
                }
                transaction.mAllowAddToBackStack = false;
                transaction.mManager.execSingleAction(transaction, false);
            }
        }
        // Runs whether or not the activity is being restored. Because handleSharedText clears the
        // intent's action, the same shared text is not imported twice.
        handleSharedText(getIntent());

        // Back navigation
        getOnBackPressedDispatcher().addCallback(
                new OnBackPressedCallback(this, 1),
                this
        );

        // Consent: reset the stored state, then request a fresh update
        final ConsentRequestParameters consentAdParams = new ConsentRequestParameters(29);
        // The pending consent form is dropped, and stored consent values are removed from both the
        // key store and its preferences.
        ConsentInformation info = (ConsentInformation) ConsentComponent.get(this).consentInformation.zzb();
        this.consentInfo = info;
        info.formManager.pendingForm.set(null);
        ConsentStore consentStore = info.store;
        Application storeApplication = consentStore.application;
        HashSet storedKeys = consentStore.storedKeys;
        StoredValues.remove(storeApplication, storedKeys);
        storedKeys.clear();
        // commit() writes synchronously, so the reset finishes before the fresh consent update
        // request below is queued.
        consentStore.preferences.edit().remove("stored_info").remove("consent_status").remove("consent_type")
                .remove("privacy_options_requirement_status").remove("is_pub_misconfigured").remove("written_values")
                .commit();
        // consentInfoUpdateCalled is cleared and then set again, each time under info.lock, before
        // the new request starts.
        synchronized (info.lock) {
            info.consentInfoUpdateCalled = false;
        }

        ConsentInformation form = this.consentInfo;
        MultiHandler listener = new MultiHandler(this, 11);
        ConsentErrorListener errorListener = new ConsentErrorListener();

        synchronized (form.lock) {
            form.consentInfoUpdateCalled = true;
        }
        // The request parameters are stored, a timestamp is added to a queue, and the update
        // request runs on the component's main executor, reporting to MultiHandler and
        // ConsentErrorListener.
        form.requestParameters = consentAdParams;
        ((Queue) form.f.f.get()).add(System.currentTimeMillis());
        ConsentComponent consentRequestExecutor = form.component;
        ConsentInfoUpdateRequest executionInfo = new ConsentInfoUpdateRequest(
                consentRequestExecutor, this, consentAdParams, listener,
                errorListener, 0);
        ((Executor) consentRequestExecutor.mainExecutor).execute(executionInfo);
    }

    @Override
    public final void onDestroy() {
        // Removes only the observers owned by this activity, because the view model can outlive
        // it. The banner and cached ads are released afterwards.
        super.onDestroy();

        if (billingViewModel != null) {
            billingViewModel.purchases.removeObservers(this);
            billingViewModel.productDetailsLive.removeObservers(this);
            billingViewModel.billingReady.removeObservers(this);
            billingViewModel.premiumLive.removeObservers(this);
            billingViewModel.launchFlow.removeObservers(this);
            billingViewModel.premiumInfo.removeObservers(this);
            billingViewModel.lastError.removeObservers(this);
        }

        destroyAds();
    }

    @Override
    public final void onNewIntent(Intent intent) {
        // setIntent makes getIntent return the new intent. Both the debug handler and the share
        // handler run for it.
        super.onNewIntent(intent);

        setIntent(intent);
        handleDebugIntent(intent);
        handleSharedText(intent);
    }

    @Override
    public final void onPause() {
        // The banner is paused before super.onPause and resumed after super.onResume.
        if (bannerAdView != null) {
            bannerAdView.pause();
        }
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (bannerAdView != null) {
            bannerAdView.resume();
        }
        // This is re-read on every resume. onStop cleared the request flags, so loadBannerAd asks
        // for a new interstitial and rewarded ad here.
        adsEnabled = ((TheAppl) getApplicationContext())
                .cellStyle
                .isEnabled();

        if (adsEnabled) {
            loadBannerAd();
        }
    }

    @Override
    public final void onStart() {
        // Preferences are reloaded on each start. If they now disable ads, the banner and cached
        // ads are destroyed.
        super.onStart();

        TheAppl theAppl = ((TheAppl) getApplication());
        this.loadPreferences();
        adsEnabled = theAppl.cellStyle.isEnabled();

        if (!adsEnabled) {
            destroyAds();
        }

        CellStyle cs = theAppl.cellStyle;
        Date lastTime = DateTimeFormatUtil.parse(cs.dateTimeEndStart);
        if (lastTime != null) {
            DateTimeFormatUtil.now().getTime();
            lastTime.getTime();
        }
    }

    @Override
    public final void onStop() {
        // The stop time is stored in memory as formatted text. On a later start it is read back
        // through the DATE_TIME_END_START key in loadPreferences.
        final TheAppl theAppl = (TheAppl) getApplication();

        final CellStyle cs = theAppl.cellStyle;
        cs.dateTimeEndStart = DateTimeFormatUtil.format(DateTimeFormatUtil.now());

        flushDataAsync();
        // Cached ads and pending callbacks are dropped on every stop. They are requested again in
        // onResume.
        resetAdState();
        super.onStop();
    }

    @Override
    public final void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // At TRIM_MEMORY_UI_HIDDEN and above, cached ads and posted callbacks are released. The
        // banner is kept.
        if (level >= TRIM_MEMORY_UI_HIDDEN) resetAdState();
    }

    /**
     * Clears both pending fields, then cancels any posted pendingRunnable through prepareAdShow.
     */
    public final void clearPendingCallbacks() {
        backCallback = null;
        pendingDialog = null;

        prepareAdShow();
    }

    /**
     * A rewarded ad is about to show for the pending action, so its load timeout is dropped. The
     * pending action and the "no ad" task stay until the ad fails to show.
     */
    public final void prepareAdShow() {
        if (pendingRunnable != null) {
            mainHandler.removeCallbacks(pendingRunnable);
            pendingRunnable = null;
        }
    }

    /**
     * Nulling bannerAdView lets a later loadBannerAd build a new banner. Emptying the container
     * detaches the old one.
     */
    public final void destroyAds() {
        resetAdState();

        if (bannerAdView != null) {
            bannerAdView.destroy();
            bannerAdView = null;
        }

        if (adViewContainer != null) {
            adViewContainer.removeAllViews();
        }
    }

    // Opens a game directly when the intent carries the debugGameId / debugCreateMode extras.
    public final boolean handleDebugIntent(Intent incomingIntent) {
        // The extras are removed before use, so a reused or re-delivered intent does not open the
        // game again. A missing or negative id returns false, and onCreate then shows the main
        // screen.
        if (incomingIntent == null || !incomingIntent.hasExtra("debugGameId")) {
            return false;
        }

        final int gameId = incomingIntent.getIntExtra("debugGameId", -1);
        final boolean useCreateMode = incomingIntent.getBooleanExtra("debugCreateMode", false);
        incomingIntent.removeExtra("debugGameId");
        incomingIntent.removeExtra("debugCreateMode");
        if (gameId < 0) {
            return false;
        }

        TheAppl theAppl = (TheAppl) getApplication();
        // Resetting the help flag makes the next new game or creation show its help screen again.
        // For example, debugGameId 12 without create mode calls openScreen(1, "GAME_OPEN", 12, 0,
        // false), which saves currentGameID "12" and opens the "game" fragment.
        if (useCreateMode) {
            theAppl.cellStyle.demoCreateShown = Boolean.FALSE;
            openScreen(2, "GAME_OPEN", gameId, 1, false);
        } else {
            theAppl.cellStyle.demoGameShown = Boolean.FALSE;
            openScreen(1, "GAME_OPEN", gameId, 0, false);
        }
        return true;
    }


    /**
     * Only ACTION_SEND intents with non-empty text are imported. The normalized puzzle goes to a
     * background RunnableTask with code 17, while a normalization exception shows a long toast
     * containing its message. The action is cleared before parsing, so a failed import is not
     * retried either.
     */
    public final void handleSharedText(Intent intent) {
        if (intent == null || !Intent.ACTION_SEND.equals(intent.getAction())) {
            return;
        }

        final String rawText = intent.getStringExtra(Intent.EXTRA_TEXT);

        if (rawText != null && !rawText.isEmpty()) {
            // Убираем ACTION_SEND, чтобы тот же Intent не импортировался повторно.
            intent.setAction(null);

            try {
                final String normalized = AppUtils.normalizePuzzle(rawText);

                BackgroundExecutor.execute(
                        new RunnableTask(17, this, normalized)
                );

            } catch (Exception ex) {
                Toast.makeText(
                        this,
                        getString(R.string.import_puzzle_error, ex.getMessage()),
                        Toast.LENGTH_LONG
                ).show();
            }
        }
    }

}
