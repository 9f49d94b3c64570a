/*
 * Application class that builds the app-wide objects once in onCreate, before any activity runs,
 * and publishes them in static fields read across the code. Several of the fields are aliases of
 * one object. Assigning a new object to one alias leaves the others pointing at the old one.
 */
package com.dravera.sudoku;

import android.app.Application;
import android.content.Context;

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
        cellStyle = style;
        settings = style;
        appData = style;

        GameDatabase db = new GameDatabase(this, "sudoku.db", null, 1);
        // The lock is set before the helper is published, so no reader ever sees the helper
        // without it.
        db.lock = new ReentrantLock();
        database = db;
        dbHelper = db;
        GameDatabase.instance = db;

        session = new Session();
    }
}
