/*
 * Routes callbacks from fragments, menus, ads, gestures, token refresh, analytics logging and
 * stored preferences through one class. Each instance gets a kind code and a target object from
 * the constructor that built it. Each callback method casts target to the type it needs, so it
 * works only on an instance built with a matching target; any other target makes the cast throw
 * ClassCastException. Only logInternal reads kind to choose its path. The FirebaseApp constructor
 * sets up a TokenRefresher on its own handler thread, and onFailure reschedules a refresher's task
 * with a growing delay; sendDeepLink, hasTimestamp and shouldRefresh share the stored
 * lastTimestamp.
 */
package app.relay;

import android.app.Application;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.RemoteException;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.fragment.app.LaunchedFragmentInfo;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.Fragment;

import base.Holder;

import com.google.android.gms.ads.internal.client.hsdp.HsdpDeepLinkServiceWrapper;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.internal.p_2;
import com.google.android.gms.common.api.internal.s_2;
import com.google.android.gms.internal.ads.cv1;
import com.google.android.gms.internal.ads.jb;
import com.google.android.gms.internal.ads.kb;
import com.google.android.gms.internal.ads.ls;
import com.google.android.gms.internal.ads.o31;
import com.google.android.gms.internal.ads.Flags;
import com.google.android.gms.internal.ads.xx;
import com.google.android.gms.tasks.OnFailureListener;

import app.ui.GameCreateFragment;

import analytics.AppConfig;
import analytics.AppImpl;
import analytics.AppWrapper;
import analytics.EventLog;
import analytics.AppCore;
import analytics.ClientApi;
import analytics.Level;
import analytics.LevelParser;
import analytics.Counter;
import analytics.Storage;

import ads.AdListener;
import adsclient.Ads;

import board.FieldListener;

import app.statistics.SwipeGestureListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.Objects;

import listener.CompletionListener;

import logging.Logger;

import menu.DismissCallback;
import menu.SubMenu;
import menu.Menu;
import menu.MenuCallback;
import menu.MenuEntry;
import menu.MenuHandler;

import message.JsonMessage;

import os.LooperHandler;

import com.google.firebase.FirebaseApp;
import platform.TokenException;

import result.ActivityResult;
import result.ResultCallback;

import task.EventTask;

import text.TextViewHelper;

import timing.Clock;
import timing.InfiniteMark;
import timing.Mark;
import timing.OffsetMark;

import token.TokenRefresher;

import widget.ViewListener;
import widget.MenuPresenter;
import widget.Dismissable;
import widget.ItemCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements many listener interfaces at once, so one small object can be registered wherever any
 * of them is expected; which methods can run depends on the type of target.
 */
public final class EventRelay implements ResultCallback, FieldListener, ViewListener, OnFailureListener, CompletionListener, ItemCallback, MenuCallback, Dismissable, jb {

    /**
     * Set once per constructor, for example 14 by the FirebaseApp constructor and 0 by the Context
     * one; of the methods here only logInternal reads it, where 17 selects the ClientApi path.
     */
    public final int kind;
    /**
     * Cast by each callback to the type it expects; the int-only constructor leaves it null, and
     * only the three ad callbacks check for that.
     */
    public Object target;
    /**
     * Cache for getInstance; reads and writes go through the static synchronized method, so they
     * are guarded by the class lock.
     */
    public static EventRelay instance;

    /**
     * Leaves target null, so only methods that never touch target, or check it for null, can run
     * on this instance.
     */
    public EventRelay(int i) {
        this.kind = i;
    }

    public EventRelay(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    /**
     * The thread is started before getLooper, since getLooper returns null for a thread that has
     * not been started; ensureValid runs before each read of the app's context and name.
     */
    public EventRelay(final FirebaseApp appInstance) {
        this.kind = 14;
        appInstance.ensureValid();
        final Context context = appInstance.context;
        final TokenRefresher tokenRefresher = new TokenRefresher();
        TokenRefresher.LOG.k("Initializing TokenRefresher");
        // Priority 10 is the value of Process.THREAD_PRIORITY_BACKGROUND.
        final HandlerThread thread = new HandlerThread("TokenRefresher", 10);
        thread.start();
        final Looper looper = thread.getLooper();
        final LooperHandler handler = new LooperHandler(looper, 4, false);
        Looper.getMainLooper();
        tokenRefresher.handler = handler;
        appInstance.ensureValid();
        final String name = appInstance.name;
        tokenRefresher.refreshTask = new cv1(tokenRefresher, name);
        this.target = tokenRefresher;
        com.google.android.gms.common.api.internal.c_2.b((Application) context.getApplicationContext());
        com.google.android.gms.common.api.internal.c_2.e.a(new p_2(this, 1));
    }

    /**
     * Builds the shared instance from the application context rather than the caller's; later
     * calls return that first instance whatever context they pass.
     */
    synchronized public static EventRelay getInstance(final Context context) {
        final Context context2 = context.getApplicationContext();
        if (instance == null) {
            instance = new EventRelay(context2);
        }
        return instance;
    }

    public static EventRelay ofLevel(final String code) {
        // Only a one-character code reaches LevelParser.fromChar; null, empty or longer strings
        // such as "ab" give Level.UNINITIALIZED.
        final Level level = !TextUtils.isEmpty(code) && code.length() <= 1 ? LevelParser.fromChar(code.charAt(0)) : Level.UNINITIALIZED;
        return new EventRelay(level, 15);
    }


    /**
     * Loads the preference store and, if a default sign-in account name is stored, reads the
     * sign-in options saved under a key built from that name and parses them.
     */
    public EventRelay(final Context context) {
        this.kind = 0;
        PrefsStore prefsStore = PrefsStore.open(context);
        target = prefsStore;
        prefsStore.load();
        String name = prefsStore.getString("defaultGoogleSignInAccount");
        if (!TextUtils.isEmpty(name)) {
            String value = prefsStore.getString (PrefsStore.key("googleSignInOptions", name));
            if (value != null) {
                try {
                    // A JSONException from parsing is caught and dropped, so corrupt stored
                    // options do not stop construction.
                    GoogleSignInOptions.c(value);
                } catch (JSONException ex) {
                }
            }
        }
    }

    public EventRelay(final Context context, final SwipeGestureListener l) {
        this.kind = 27;
        this.target = new GestureDetector(context, l, null);
    }

    public EventRelay(final TextView textView) {
        this.kind = 7;
        this.target = new TextViewHelper(textView);
    }


    /**
     * Keeps only array elements that are JSON objects: for [{...}, 5, null] one message is built,
     * and a null array gives an empty list.
     */
    public EventRelay(final JSONArray jsonArray) {
        this.kind = 28;
        final List<JsonMessage> messages = new ArrayList<>();

        if (jsonArray != null)
        {
            for (int i=0; i<jsonArray.length(); i++)
            {
                final JSONObject messageJson = jsonArray.optJSONObject(i);
                if (messageJson != null)
                {
                    messages.add(new JsonMessage(messageJson));
                }
            }
        }
        this.target = messages;
    }

    /**
     * Holding the flag in an AtomicBoolean gives reads and writes from different threads a
     * consistent value.
     */
    public EventRelay(final boolean available) {
        this.kind = 1;
        this.target = new AtomicBoolean(available);

    }

    /**
     * The parent wrapper is not stored; only the listener becomes target, and it may be null,
     * which the ad callbacks check.
     */
    public EventRelay(final HsdpDeepLinkServiceWrapper parent, final AdListener listener) {
        this.kind = 22;
        this.target = listener;
    }


    @Override
    public void onActivityResult(final Object result) {
        final ActivityResult o = (ActivityResult) result;
        final FragmentManager parent = (FragmentManager) target;
        // pollFirst takes the oldest pending launch record, so results are matched to launches in
        // the order they were made.
        final LaunchedFragmentInfo requestInfo = parent.mLaunchedFragments.pollFirst();
        // With no pending record, or no fragment found under the recorded who key, the result is
        // dropped after a warning.
        if (requestInfo == null) {
            Log.w("FragmentManager", "No Activities were started for result for " + this);
            return;
        }
        final String who = requestInfo.mWho;
        final int requestCode = requestInfo.mRequestCode;
        final Fragment fragment = parent.mFragmentStore.findFragmentByWho(who);
        if (fragment == null) {
            Log.w("FragmentManager", "Activity result delivered for unknown Fragment " + who);
            return;
        }
        fragment.onActivityResult(requestCode, o.resultCode, o.data);
    }


    /**
     * Passes the value unchanged to d on the xx held as target.
     */
    @Override
    public void a(final kb value) {
        ((xx) target).d(value);
    }


    /**
     * Stores a non-empty url on the parent unless the Flags.fd setting is on, then reports the
     * event type through f under a fixed name.
     */
    public void onOverlayEvent(final o31 event) {
        final s_2 parent = (s_2) target;
        final int eventType = event.a;
        final String url = event.b;
        if (!TextUtils.isEmpty(url)) {
            if (!((Boolean) Ads.settings.config.getFlag(Flags.fd))) {
                parent.b = url;
            }
        }
        switch (eventType) {
            case 8152: {
                parent.f("onLMDOverlayOpened", new HashMap());
                break;
            }
            case 8153: {
                parent.f("onLMDOverlayClicked", new HashMap());
                break;
            }
            case 8155: {
                parent.f("onLMDOverlayClose", new HashMap());
                break;
            }
            // The three failure types share one event and carry the type as its error value, so
            // 8161 sends error = "8161".
            case 8160:
            case 8161:
            case 8162: {
                final HashMap<String, String> messagePayload;
                (messagePayload = new HashMap<String, String>()).put("error", String.valueOf(eventType));
                parent.f("onLMDOverlayFailedToOpen", messagePayload);
                break;
            }
            // This type clears b, c and a without sending an event; types not listed send nothing.
            case 8157: {
                parent.b = null;
                parent.c = null;
                parent.a = false;
                break;
            }
        }
    }

    /**
     * Only a TokenException schedules a new refresh; any other failure is ignored here.
     */
    @Override
    public void onFailure(final Exception e) {
        if (e instanceof TokenException) {
            TokenRefresher.LOG.k("Failure to refresh token; scheduling refresh after failure");
            // Target here is the refresh task, and the refresher is reached through its c field.
            final TokenRefresher tokenRefresher = (TokenRefresher) ((cv1) target).c;
            final int seconds = (int) tokenRefresher.intervalSeconds;
            long nextInterval;
            // Doubles the interval up to 960 seconds; any other value starts over at 30.
            if (seconds != 30 && seconds != 60 && seconds != 120 && seconds != 240 && seconds != 480) {
                if (seconds != 960) {
                    nextInterval = 30L;
                } else {
                    nextInterval = 960L;
                }
            } else {
                // Example: an interval of 240 becomes 480, so expiryMillis becomes now plus 480000
                // and the task is posted 480 s ahead.
                nextInterval = 2L * tokenRefresher.intervalSeconds;
            }
            tokenRefresher.intervalSeconds = nextInterval;
            // Computed after the new interval is stored, so the expiry and the posted delay use
            // the same value.
            tokenRefresher.expiryMillis = System.currentTimeMillis() + tokenRefresher.intervalSeconds * 1000L;
            TokenRefresher.LOG.k("Scheduling refresh for " + tokenRefresher.expiryMillis);
            tokenRefresher.handler.postDelayed(tokenRefresher.refreshTask, tokenRefresher.intervalSeconds * 1000L);
        }
    }


    /**
     * Advances the help steps only on the expected click: step 0 needs field (4,4) to reach 1, and
     * step 2 needs (7,4) to reach 3. Any other click leaves the step as it is but still redraws it
     * through showHelpStep.
     */
    @Override
    public void onFieldClicked(final int i, final int j) {
        final GameCreateFragment f = (GameCreateFragment) target;
        Log.d("LOG_HELP", "Click field: " + i + " " + j);
        if (f.helpStep == 0 && i == 4 && j == 4) {
            f.helpStep = 1;
        } else if (f.helpStep == 2 && i == 7 && j == 4) {
            f.helpStep = 3;
        }
        f.showHelpStep();
    }


    /**
     * The listener call can throw RemoteException, which is logged instead of passed to the
     * caller; a null listener makes this a no-op.
     */
    @Override
    public void onDismissed(final Bundle bundle) {
        final AdListener callback = (AdListener) target;
        if (callback != null) {
            try {
                callback.onDismissed(bundle);
            } catch (final RemoteException ex) {
                Logger.error("RemoteException in onDismissed", ex);
            }
        }
    }


    /**
     * Same null check and RemoteException handling as onDismissed.
     */
    @Override
    public void onError(final Bundle bundle) {
        final AdListener callback = (AdListener) target;
        if (callback != null) {
            try {
                callback.onError(bundle);
            } catch (final RemoteException ex) {
                Logger.error("RemoteException in onError", ex);
            }
        }
    }

    /**
     * Same null check and RemoteException handling as onDismissed.
     */
    @Override
    public void onShown(final Bundle bundle) {
        final AdListener callback = (AdListener) target;
        if (callback != null) {
            try {
                callback.onShown(bundle);
            } catch (final RemoteException ex) {
                Logger.error("RemoteException in onShown", ex);
            }
        }
    }




    /**
     * For a SubMenu, hides its presenter's menu before passing the close on to the presenter's
     * callback, if one is set.
     */
    @Override
    public void onMenuClosed(final Menu menu, final boolean allMenusAreClosing) {
        if (menu instanceof SubMenu) {
            ((SubMenu)menu).presenter.getMenu().setVisible(false);
        }
        final MenuPresenter parent = (MenuPresenter) target;
        if (parent.callback != null)
            parent.callback.onMenuClosed(menu, allMenusAreClosing);
    }

    /**
     * Returns false for the presenter's own root menu or when no callback is set; any other menu
     * is cast to SubMenu and must have a parent item, or requireNonNull throws, before the
     * callback decides.
     */
    @Override
    public boolean onSubMenuSelected(final Menu subMenu) {
        final MenuPresenter parent = (MenuPresenter) target;
        if (subMenu != parent.menu) {
            Objects.requireNonNull(((SubMenu)subMenu).parentItem);
            if (parent.callback != null)
                return parent.callback.onSubMenuSelected(subMenu);
        }
        return false;
    }


    /**
     * Removes everything posted with this menu as token, which cancels a dismiss that
     * scheduleMenuDismiss queued for the same menu.
     */
    @Override
    public void cancelMenuDismiss(final Menu menu, final MenuItem item) {
        ((MenuHandler) target).handler.removeCallbacksAndMessages(menu);
    }


    /**
     * Returns an InfiniteMark unchanged; any other mark is wrapped with the negated elapsed value
     * of the target Clock, so an elapsed value of 500 gives an offset of -500.
     */
    public Mark wrapTimer(final Mark timerMark) {
        if (timerMark instanceof InfiniteMark) {
            return timerMark;
        }
        return new OffsetMark(-((Clock) target).elapsed(), timerMark);
    }


    /**
     * Clears all preferences under both this object's monitor and the store's lock; apply updates
     * memory at once and writes to disk later, so the lock covers only the in-memory clear.
     */
    synchronized public void clearStorage() {
            final PrefsStore store = (PrefsStore) target;
            store.lock.lock();
            try {
                    store.prefs.edit().clear().apply();
            } finally {
                    store.lock.unlock();
            }
    }


    /**
     * Channels by priority: 1 gives eventC, 4 gives eventB, and 3, 6, 0 or any other unlisted
     * value give eventA. For 2 and 5 isRelease is checked first, so release picks eventG or
     * eventD, then not full picks eventH or eventE, and full picks eventI or eventF.
     */
    public void logEvent(final int priority, final String message, final List args, final boolean isRelease, final boolean isFull)
    {
            final Holder holder = (AppWrapper) target;
            final AppCore onMainLooper = (AppCore) holder.app;
            ls log;
            // Picks the log channel by priority; priorities 2 and 5 also depend on the flags.
            switch (priority - 1) {
                case 0: {
                    // check runs on components before each branch reads it.
                    AppCore.check(onMainLooper.components);
                    log = onMainLooper.components.eventC;
                    break;
                }
                case 1: {
                    if (isRelease) {
                        AppCore.check(onMainLooper.components);
                        log = onMainLooper.components.eventG;
                        break;
                    }
                    if (!isFull) {
                        AppCore.check(onMainLooper.components);
                        log = onMainLooper.components.eventH;
                        break;
                    }
                    AppCore.check(onMainLooper.components);
                    log = onMainLooper.components.eventI;
                    break;
                }
                case 3: {
                    AppCore.check(onMainLooper.components);
                    log = onMainLooper.components.eventB;
                    break;
                }
                case 4: {
                    if (isRelease) {
                        AppCore.check(onMainLooper.components);
                        log = onMainLooper.components.eventD;
                        break;
                    }
                    if (!isFull) {
                        AppCore.check(onMainLooper.components);
                        log = onMainLooper.components.eventE;
                        break;
                    }
                    AppCore.check(onMainLooper.components);
                    log = onMainLooper.components.eventF;
                    break;
                }
                default: {
                    AppCore.check(onMainLooper.components);
                    log = onMainLooper.components.eventA;
                    break;
                }
            }
            // One, two or three args go to f, g or h; h takes the message first. Zero or more than
            // three log only the message through e, so four args drop all of them.
            switch (args.size()) {
                case 1: {
                    log.f(args.get(0), message);
                    break;
                }
                case 2: {
                    log.g(args.get(0), args.get(1), message);
                    break;
                }
                case 3: {
                    log.h(message, args.get(0), args.get(1), args.get(2));
                    break;
                }
                default: {
                    log.e(message);
                    break;
                }
            }
    }


    /**
     * kind 17 means target is a ClientApi: with no origin, the bundle is sent as "_err" from
     * "auto", and any origin is reported as an illegal state. Otherwise target is an AppImpl: with
     * no origin, the event name goes to eventI with an "AppId not known" note when core exists;
     * with an origin, an EventTask carrying this relay runs on the impl's executor.
     */
    public void logInternal(final String origin, final Bundle nameval, final String eventName) {
            final boolean forward = this.kind == 17;
            if (forward) {
                final ClientApi service = (ClientApi) target;

                if (TextUtils.isEmpty(origin)) {
                    service.send("auto", nameval, "_err");
                } else {
                    Objects.requireNonNull(service);
                    app.util.FailureLog.reportIllegalState("Unexpected call on client side");
                }
            } else {
                final AppImpl impl = (AppImpl) target;
                if (TextUtils.isEmpty(origin)) {
                    final AppCore component = impl.core;
                    if (component != null) {
                        AppCore.check(component.components);
                        component.components.eventI.f(eventName, "AppId not known when logging event");
                    }
                }
                else {
                    impl.getExecutor().execute(new EventTask(this, origin, eventName, nameval));
                }
            }
    }


    /**
     * Finds the menu in entries by identity and returns if it is absent. Otherwise passes the next
     * entry to the task, or null if the menu is last: at index 1 of 3 it passes entry 2, and at
     * index 2 it passes null.
     */
    @Override
    public void scheduleMenuDismiss(final Menu menu, final DismissCallback callback) {
        final MenuHandler menuHandler = (MenuHandler) target;
        // A null token removes every pending callback and message, so only the newest scheduled
        // dismiss survives.
        menuHandler.handler.removeCallbacksAndMessages(null);
        int i = 0;
        final int size = menuHandler.entries.size();
        while (true) {
            if (i >= size) {
                i = -1;
                break;
            } else if (menu == menuHandler.entries.get(i).menu) {
                break;
            } else {
                ++i;
            }
        }
        if (i == -1) {
            return;
        }
        final int into = i + 1;
        MenuEntry menuEntry = null;
        if (into < menuHandler.entries.size())
            menuEntry = menuHandler.entries.get(into);

        // Posted 200 ms ahead with the menu as token, so cancelMenuDismiss can remove it before it
        // runs.
        menuHandler.handler.postAtTime(new EventTask(this, menuEntry, callback, menu, 11, false), menu, SystemClock.uptimeMillis()+200);
    }

    /**
     * Flushes the event log first. Only while isEnabled is false and the bundle has entries, it
     * builds a relative URI with each entry as a query parameter, stores it in sessionIdStore and
     * records the current time in lastTimestamp. For example, "promo" with {id=7} stores
     * "promo?id=7", and an empty bundle stores nothing.
     */
    public void sendDeepLink(final String deepLinkName, final Bundle bundle)
    {
        AppCore core = (AppCore)this.target;
        EventLog eventLog = core.eventLog;
        Storage storage = core.storage;
        AppCore.check(eventLog);
        eventLog.flush();
        if (!core.isEnabled())
        {
            String toJson = null;
            if (!bundle.isEmpty())
            {
                Uri.Builder builder = new Uri.Builder();
                builder.path(deepLinkName);
                for (String string : bundle.keySet())
                {
                    builder.appendQueryParameter(string, bundle.getString(string));
                }
                Uri uri = builder.build();
                toJson = uri.toString();
            }
            if (!TextUtils.isEmpty(toJson))
            {
                AppCore.checkStorage(storage);
                storage.sessionIdStore.set(toJson);
                Counter sessionTimestamp = storage.lastTimestamp;
                Objects.requireNonNull(core.clock);
                sessionTimestamp.set(System.currentTimeMillis());
            }
        }
    }

    /**
     * True once a positive time is stored in lastTimestamp, as sendDeepLink does; zero counts as
     * no timestamp.
     */
    public boolean hasTimestamp()
        {
            Storage storage = ((AppCore) this.target).storage;
            AppCore.checkStorage(storage);
            return storage.lastTimestamp.get() > 0L;
        }

        /**
         * True only when a timestamp exists and more than REFRESH_INTERVAL has passed since it.
         */
        public boolean shouldRefresh()
        {
            boolean flag = true;
            if (hasTimestamp())
            {
                AppCore core = (AppCore) this.target;
                Objects.requireNonNull(core.clock);
                long l = System.currentTimeMillis();
                Storage storage = core.storage;
                AppCore.checkStorage(storage);
                // The comparison is strict: with an interval of 60000 and a stored 1000, now 61000
                // gives false and 61001 gives true.
                if (l - storage.lastTimestamp.get() > core.settings.getLong(null, AppConfig.REFRESH_INTERVAL))
                {
                    return flag;
                }
            }
            return false;
        }


}
