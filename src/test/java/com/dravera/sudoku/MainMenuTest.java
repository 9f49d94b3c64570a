/*
 * Robolectric tests that drive the app's main menu through AppDriver and check launch, theme
 * switching, the Continue button, back and exit navigation, and how many empty cells a new game
 * gets. State is arranged in the default shared preferences or directly in TheAppl.database.
 * Preference writes use commit() before AppDriver.start() so the launch already sees them. Results
 * are read back from views, the support fragment manager, the same preferences and the newest game
 * row. Several tests recreate the activity, or run pause, stop and destroy on app.controller, so
 * that onCreate rereads state or teardown writes it.
 */
package com.dravera.sudoku;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.db.GameDatabase;
import app.main.MainFragment;
import app.main.ThemeButtonView;

@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {

    /**
     * Opens the file named after the package plus "_preferences" in private mode, the name
     * Android's PreferenceManager gives the default preferences, so THEME, SPACE_TARGET and the
     * other keys here are the ones the tests expect the app to read and write.
     */
    static SharedPreferences prefs() {
        Context c = RuntimeEnvironment.getApplication();
        return c.getSharedPreferences(c.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    /** Starts the app with the game tutorial already seen, so a new game opens the play screen. */
    static AppDriver startPlayer() {
        // commit() writes synchronously, so the flag is stored before start() creates the
        // activity; without it, a new game opens the "gamehelp" tutorial instead, as
        // backFromTheTutorialReturnsToTheMenuItCameFrom shows.
        prefs().edit().putBoolean("PREF_IS_DEMO_GAME", true).commit();
        return AppDriver.start();
    }

    static int lastGameTarget() {
        // The highest id is taken as the newest game, so right after a start this is the
        // empty-cell count that game was created with; try-with-resources closes the cursor even
        // when the assertion fails.
        try (Cursor c = TheAppl.database.getReadableDatabase()
                .rawQuery("SELECT space_target FROM game ORDER BY id DESC LIMIT 1", null)) {
            assertTrue("a game row was written", c.moveToFirst());
            return c.getInt(0);
        }
    }

    static FragmentManager fm(AppDriver app) {
        // Every fragment check goes through the support manager, whose mBackStack size tells
        // whether a screen left entries behind.
        return ((FragmentActivity) app.activity).getSupportFragmentManager();
    }

    static int windowBackground(Activity a) {
        // With resolveRefs true the theme's reference is followed down to the color, so v.data is
        // the ARGB value compared with getColor of the expected theme color.
        TypedValue v = new TypedValue();
        a.getTheme().resolveAttribute(android.R.attr.windowBackground, v, true);
        return v.data;
    }

    static ThemeButtonView themeButton(AppDriver app, int i) {
        // Index 0 is the first theme button and index 5 the NIGHT one; the container is expected
        // to hold six.
        return (ThemeButtonView) ((ViewGroup) app.view("llTheme")).getChildAt(i);
    }

    @Test
    public void launchShowsTheMainMenuInTheSavedTheme() {
        // The theme must be stored before start() so the first onCreate already applies the night
        // look.
        prefs().edit().putString("THEME", "NIGHT").commit();
        AppDriver app = AppDriver.start();

        assertTrue(fm(app).findFragmentById(R.id.container) instanceof MainFragment);
        assertTrue(app.shown("bGameNew") && app.shown("bGameHistory"));
        assertFalse("no unfinished game, no Continue", app.shown("bGameContinue"));
        assertFalse("progress hidden once loaded", app.shown("progressBar"));
        assertEquals(6, ((ViewGroup) app.view("llTheme")).getChildCount());
        // The saved theme's button is the only one whose secondaryButton is visible.
        assertEquals("NIGHT", themeButton(app, 5).name);
        assertTrue(themeButton(app, 5).secondaryButton.isShown());
        assertFalse(themeButton(app, 0).secondaryButton.isShown());
        assertEquals(app.activity.getColor(R.color.themeNightBackground), windowBackground(app.activity));
        // For the night theme the menu background is a GradientDrawable whose first color the test
        // pins to a fixed value.
        GradientDrawable bg = (GradientDrawable) app.view("rlBackground").getBackground();
        assertEquals(Color.parseColor("#4A4A4A"), bg.getColors()[0]);
    }

    @Test
    public void continueIsShownOnlyForAnUnfinishedStoredGame() throws Exception {
        GameDatabase db = TheAppl.database;
        SQLiteDatabase sdb = db.getWritableDatabase();
        // insertGame returns the new row id, which becomes currentGameID; together with endCommand
        // GAME_OPEN this marks a stored open game, the one case where Continue appears.
        int id = (int) db.insertGame(sdb, 0, 45, "2024-01-01 10:00:00");
        db.insertOrUpdateProp(sdb, "endCommand", "GAME_OPEN");
        db.insertOrUpdateProp(sdb, "currentGameID", "" + id);
        AppDriver app = AppDriver.start();
        assertTrue(app.shown("bGameContinue"));

        db.insertOrUpdateProp(sdb, "endCommand", "GAME_NEW");
        // recreate() runs onCreate again so the menu rereads endCommand; only the prop changed and
        // the game row still exists.
        app.recreate();
        assertFalse("a pending GAME_NEW is no game to continue", app.shown("bGameContinue"));

        db.insertOrUpdateProp(sdb, "endCommand", "GAME_OPEN");
        // updateGame fills in the row's later fields, and the menu then counts the game as
        // finished, so Continue stays hidden even though endCommand is GAME_OPEN again.
        db.updateGame(sdb, "" + id, "2024-01-01 10:05:00", 300, 36, 0, 0, 0, 45);
        app.recreate();
        assertFalse("a finished game is no game to continue", app.shown("bGameContinue"));
    }

    @Test
    public void backAndExitButtonsLeaveScreensAndBackOnTheMainMenuFinishes() {
        AppDriver app = startPlayer();
        app.click("bGameHistory");
        assertTrue(fm(app).findFragmentByTag("statistics") != null && app.shown("ibExit"));
        // ibExit returns straight to the menu and leaves no back-stack entries, so the later back
        // press on the menu finds an empty stack.
        app.click("ibExit");
        assertTrue(fm(app).findFragmentById(R.id.container) instanceof MainFragment);
        assertEquals(0, fm(app).mBackStack.size());

        app.click("bGameNew").click("bGameNewEasy");
        assertTrue(app.shown("imagePictureView"));
        // Back from a running game rebuilds the menu rather than popping an entry, and because the
        // game just started is stored unfinished, Continue now shows.
        app.back();
        assertTrue("back from the game shows a fresh main menu", fm(app).findFragmentById(R.id.container) instanceof MainFragment);
        assertTrue(app.shown("bGameContinue"));
        assertEquals(0, fm(app).mBackStack.size());
        assertFalse(app.activity.isFinishing());

        app.back();
        assertTrue("back on the main menu with an empty back stack closes the app", app.activity.isFinishing());
    }

    @Test
    public void backFromTheTutorialReturnsToTheMenuItCameFrom() {
        AppDriver app = AppDriver.start();
        // Without the demo flag the medium button opens the tutorial as one back-stack entry, and
        // back pops it to the menu instead of finishing the activity.
        app.click("bGameNew").click("bGameNewMedium");
        assertTrue(fm(app).findFragmentByTag("gamehelp") != null);
        assertEquals(1, fm(app).mBackStack.size());
        app.back();
        assertTrue(fm(app).findFragmentById(R.id.container) instanceof MainFragment);
        assertEquals(0, fm(app).mBackStack.size());
        assertTrue(app.shown("bGameNew"));
        assertFalse(app.activity.isFinishing());
    }

    @Test
    public void exitButtonQuitsTheAppAndStoresTheStopTime() {
        AppDriver app = AppDriver.start();
        app.click("ibExitApp");
        assertTrue(app.activity.isFinishing());
        // The stop time is checked only after the controller has run pause, stop and destroy and
        // settle() has returned, so the write may happen anywhere in that teardown.
        app.controller.pause().stop().destroy();
        app.settle();
        assertFalse(prefs().getString("DATE_TIME_END_START", "").isEmpty());
    }

    @Test
    public void themeButtonStoresTheThemeAndRecreatesTheActivityInIt() {
        AppDriver app = AppDriver.start();
        Activity before = app.activity;
        // With no stored THEME the launch uses the blue background.
        assertEquals(app.activity.getColor(R.color.themeBlueBackground), windowBackground(before));

        // The NIGHT button's primaryButton both stores THEME and recreates the activity, so
        // app.activity afterwards is a new instance.
        themeButton(app, 5).primaryButton.performClick();
        app.settle();

        assertNotSame("the activity was recreated", before, app.activity);
        assertEquals("NIGHT", prefs().getString("THEME", null));
        assertEquals(app.activity.getColor(R.color.themeNightBackground), windowBackground(app.activity));
        assertTrue(themeButton(app, 5).secondaryButton.isShown());
        assertFalse(themeButton(app, 0).secondaryButton.isShown());
    }

    @Test
    public void themeNamesMapToTheirOverlaysInOnCreate() {
        AppDriver app = AppDriver.start();
        String[] names = {"ORANGE", "GRAY", "LIGHT", "GREEN", "unknown"};
        // The last pair checks the fallback: an unknown name gets the same green background as
        // GREEN, and LIGHT maps to colorLight rather than to a theme background color.
        int[] colors = {R.color.themeOrangeBackground, R.color.themeGrayBackground, R.color.colorLight,
                R.color.themeGreenBackground, R.color.themeGreenBackground};
        for (int i = 0; i < names.length; i++) {
            // Both the in-memory setting and the stored preference are set, so the recreated
            // activity sees the name whichever of the two its onCreate reads.
            TheAppl.settings.theme = names[i];
            prefs().edit().putString("THEME", names[i]).commit();
            app.recreate();
            assertEquals(names[i], app.activity.getColor(colors[i]), windowBackground(app.activity));
        }
    }

    @Test
    public void customCountAndSeekBarSetTheEmptyCellsOfTheNewGame() {
        AppDriver app = startPlayer();
        app.click("bGameNew");
        assertTrue(app.shown("llSelectLevel") && !app.shown("bGameNew"));

        // Typing 48 labels the count as the medium preset; moving the seek bar to 52 writes 52
        // back into the text field and hides the label, since no preset covers 52.
        app.type("edSpaceTarget", "48");
        assertEquals(app.activity.getString(R.string.space_target_preset,
                app.activity.getString(R.string.space_target_medium)), app.text("tvSpaceTargetPreset"));
        app.seek("sbSpaceTarget", 52);
        assertEquals("52", app.text("edSpaceTarget"));
        assertFalse("52 is no preset", app.shown("tvSpaceTargetPreset"));

        // bGameNewOther starts a game with the custom count, so both the newest game row and
        // TheAppl.settings.spaceTarget hold 52.
        app.click("bGameNewOther");
        assertTrue(app.shown("imagePictureView"));
        assertEquals(52, lastGameTarget());
        assertEquals(52, TheAppl.settings.spaceTarget);
    }

    @Test
    public void presetButtonsStartGamesWithTheirFixedCounts() {
        AppDriver app = startPlayer();
        String[] buttons = {"bGameNewEasy", "bGameNewMedium", "bGameNewHard"};
        // Fixed counts are easy 39, medium 48 and hard 58, each checked on the newest game row.
        int[] targets = {39, 48, 58};
        for (int i = 0; i < 3; i++) {
            app.click("bGameNew").click(buttons[i]);
            assertEquals(buttons[i], targets[i], lastGameTarget());
            // Back returns to the menu so that the next iteration can open bGameNew again.
            app.back();
        }
    }

    @Test
    public void customCountIsParsedWithALowerBoundAndKeptAcrossStarts() {
        AppDriver app = AppDriver.start().click("bGameNew");
        // Typing 0 is raised to 1 and written back into the field; typing 123 yields 12 because
        // only the first two characters reach the count.
        app.type("edSpaceTarget", "0");
        assertEquals("below 1 becomes 1", "1", app.text("edSpaceTarget"));
        assertEquals(1, TheAppl.settings.spaceTarget);
        app.type("edSpaceTarget", "");
        assertEquals("empty text keeps the last count", 1, TheAppl.settings.spaceTarget);
        app.type("edSpaceTarget", "123");
        assertEquals("the field takes two digits", 12, TheAppl.settings.spaceTarget);

        // Band edges: 37 and 41 read as easy while 36 and 42 get no label, and 56 and 60 read as
        // hard while 55 and 61 get none; medium is checked at 50 (and at 48 above), with 45 and 51
        // unlabelled.
        int[][] presets = {{37, R.string.space_target_easy}, {41, R.string.space_target_easy},
                {50, R.string.space_target_medium}, {56, R.string.space_target_hard}, {60, R.string.space_target_hard}};
        for (int[] p : presets) {
            app.type("edSpaceTarget", "" + p[0]);
            assertTrue(app.text("tvSpaceTargetPreset").contains(app.activity.getString(p[1])));
        }
        for (int gap : new int[]{36, 42, 45, 51, 55, 61}) {
            app.type("edSpaceTarget", "" + gap);
            assertFalse(gap + " has no preset label", app.shown("tvSpaceTargetPreset"));
        }

        app.type("edSpaceTarget", "47");
        // The count is stored as SPACE_TARGET during teardown, and a fresh start restores both the
        // text field and the seek bar progress to 47.
        app.controller.pause().stop().destroy();
        app.settle();
        assertEquals(47, prefs().getInt("SPACE_TARGET", 0));
        AppDriver again = AppDriver.start().click("bGameNew");
        assertEquals("47", again.text("edSpaceTarget"));
        assertEquals(47, ((android.widget.SeekBar) again.view("sbSpaceTarget")).getProgress());
    }
}
