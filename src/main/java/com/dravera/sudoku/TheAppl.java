package com.dravera.sudoku;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;

import java.util.concurrent.locks.ReentrantLock;

import app.db.CellStyle;
import app.db.GameDatabase;

/**
 * Holds the one settings object, the one database helper and the session for the whole app.
 * cellStyle, settings and appData name the same settings object; database and dbHelper the same
 * helper.
 */
public class TheAppl extends Application {

    public static TheAppl instance;
    public static Context appContext;
    public static Context context;
    public static CellStyle cellStyle;
    public static CellStyle settings;
    public static CellStyle appData;
    public static GameDatabase database;
    public static GameDatabase dbHelper;
    public static Session session;

    public static final class Session {
        public int openMode;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        appContext = getApplicationContext();
        context = appContext;

        CellStyle style = new CellStyle();
        loadSettings(getSharedPreferences(getPackageName() + "_preferences", MODE_PRIVATE), style);
        cellStyle = style;
        settings = style;
        appData = style;

        GameDatabase db = new GameDatabase(this, "sudoku.db", null, 1);
        db.lock = new ReentrantLock();
        database = db;
        dbHelper = db;
        GameDatabase.instance = db;

        session = new Session();
    }

    /**
     * Reads every field that InitTask kind 5 stores, under the same keys.
     */
    private static void loadSettings(SharedPreferences prefs, CellStyle cs) {
        cs.debug = prefs.getBoolean("DEBUG", false);
        cs.sound = prefs.getBoolean("SOUND", true);
        cs.theme = prefs.getString("THEME", "BLUE");
        cs.requestReviewFlow = prefs.getBoolean("REQUEST_REVIEW_FLOW", false);
        cs.interstitialGraceUsed = prefs.getBoolean("POST_INSTALL_INTERSTITIAL_GRACE_USED", false);
        cs.allCountWords = prefs.getInt("ALL_COUNT_WORDS", 0);
        cs.countUserClickCell = prefs.getInt("COUNT_USER_CLICK_CELL", 0);
        cs.gameEntrySource = prefs.getInt("GAME_ENTRY_SOURCE", 0);
        cs.spaceTarget = prefs.getInt("SPACE_TARGET", 45);
        cs.spaceCreateTarget = prefs.getInt("SPACE_CREATE_TARGET", 42);
        cs.dateTimeEndStart = prefs.getString("DATE_TIME_END_START", "");
        cs.withoutAdToken = prefs.getString("SKU_WITHOUT_AD_INAPP_TOKEN", "");
        cs.showPremiumButton = prefs.getBoolean("SKU_SHOW_PREMIUM_BUTTON", true);
        cs.numTrueShow = prefs.getBoolean("NUM_TRUE_SHOW", true);
        cs.numSelectShow = prefs.getBoolean("NUM_SELECT_SHOW", true);
        cs.numSelectAnyShow = prefs.getBoolean("NUM_SELECT_ANY_SHOW", true);
        cs.colorLineOut = prefs.getInt("COLOR_LINE_OUT", Color.BLACK);
        cs.colorLineIn = prefs.getInt("COLOR_LINE_IN", Color.GRAY);
        cs.colorNum = prefs.getInt("COLOR_NUM", Color.BLACK);
        cs.colorNumTrue = prefs.getInt("COLOR_NUM_TRUE", CellStyle.colorPrimary);
        cs.colorNumFalse = prefs.getInt("COLOR_NUM_FALSE", CellStyle.colorHighlight);
        cs.colorNumSelectAny = prefs.getInt("COLOR_NUM_SELECT_ANY", CellStyle.colorSecondary);
        cs.colorBackgroundSelect = prefs.getInt("COLOR_BACKGROUND_SELECT", CellStyle.colorMuted);
        cs.demoCreateShown = prefs.getBoolean("PREF_IS_DEMO_CREATE", false);
        cs.demoGameShown = prefs.getBoolean("PREF_IS_DEMO_GAME", false);
        cs.lang = prefs.getString("LANG", "");
    }
}
