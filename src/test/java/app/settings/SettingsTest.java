/*
 * Exercises the settings screen inside MainActivity and the separate SettingsActivity preference
 * screen through AppDriver. It checks several things: the language spinner recreates the screen in
 * the chosen language and keeps the choice in the "settings" file; three highlight switches change
 * what the board draws and persist in the default preference file; each link button starts its
 * intent, with an https fallback when nothing resolves the app link; and a colour picked in
 * SettingsActivity reaches TheAppl.cellStyle once the host gets RESULT_OK. Board drawing is
 * checked by painting onto a recording Canvas and collecting paint colours.
 */
package app.settings;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import com.dravera.sudoku.AppDriver;
import com.dravera.sudoku.MainActivity;
import com.dravera.sudoku.SettingsActivity;
import com.dravera.sudoku.TheAppl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.util.ColorUtils;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * Opened through a share intent so the board has given digits and empty cells to highlight.
     */
    static final String PUZZLE =
            "600129000350086000920403768500010000810042657043070001032000879005890010790031006";

    @Test
    public void languageChangesTextsAndIsKept() {
        AppDriver app = AppDriver.start().click("ibSettings");
        select(app, 14); // Русский: the screen is recreated in the new language
        assertEquals("Выделять цветом введённые цифры", app.text("swNumTrue"));
        // The language is kept under app_lang in a separate file named settings, not in the
        // default preference file.
        assertEquals("ru", langPrefs(app).getString("app_lang", null));
        assertEquals("Новая игра", app.back().text("bGameNew"));

        // A full teardown and a fresh start show the language is applied before the first screen
        // is inflated.
        app.controller.pause().stop().destroy();
        app = AppDriver.start();
        assertEquals("Новая игра", app.text("bGameNew"));
        assertEquals("Русский", ((Spinner) app.click("ibSettings").view("spinnerLang")).getSelectedItem().toString());

        select(app, 0); // system default removes the choice
        assertFalse(langPrefs(app).contains("app_lang"));
        assertEquals("Colour the digits you enter", app.text("swNumTrue"));
    }

    @Test
    public void highlightSwitchesTurnBoardHighlightsOffAndOnAndAreKept() {
        // A share intent opens this puzzle straight onto a play board.
        Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, PUZZLE);
        AppDriver app = AppDriver.start(MainActivity.class, share);
        app.cell("imagePictureView", 1, 0).click("b8").cell("imagePictureView", 0, 0); // right 8, then a given 6
        assertHighlights(app, true);

        // toggleAll flips all three switches and returns to the board, so every highlight must
        // disappear and every key must be stored false.
        toggleAll(app);
        assertHighlights(app, false);
        assertKept(app, false);
        toggleAll(app);
        assertHighlights(app, true);
        assertKept(app, true);

        // Only swNumSelect is flipped before the teardown; after a fresh start it reads off while
        // swNumTrue stays on, so each switch is stored separately.
        app.click("ibSettings").click("swNumSelect").controller.pause().stop().destroy();
        app = AppDriver.start().click("ibSettings");
        assertFalse(((Switch) app.view("swNumSelect")).isChecked());
        assertTrue(((Switch) app.view("swNumTrue")).isChecked());
    }

    @Test
    public void linksStartTheirIntentsAndVersionShown() throws Exception {
        AppDriver app = AppDriver.start().click("ibSettings");
        PackageInfo info = app.activity.getPackageManager().getPackageInfo(app.activity.getPackageName(), 0);
        // The version label starts with versionName followed by the long version code in brackets.
        assertTrue(app.text("tvVersion").startsWith(info.versionName + " (" + info.getLongVersionCode() + ")"));

        // The email button uses SENDTO with a mailto address and a fixed subject.
        Intent mail = started(app, "btnEmail");
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:support@example.com", mail.getDataString());
        assertEquals("Contact", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        // By default Robolectric does not check that an activity resolves, so each app link is
        // started in its own scheme.
        assertEquals("market://details?id=com.dravera.sudoku", started(app, "bGiveFeedback").getDataString());
        assertEquals("fb://page/123456789012345", started(app, "btnFacebook").getDataString());
        assertEquals("tg://resolve?domain=sudokustudio", started(app, "btnTelegram").getDataString());
        assertEquals("https://studio.example", started(app, "btnWebsite").getDataString());
        assertEquals("https://example.com/privacy", started(app, "bConfidentiality").getDataString());
        assertEquals(Intent.ACTION_VIEW, started(app, "bDravera").getAction());
    }

    @Test
    public void appLinksFallBackToWebPagesWhenNoAppHandlesThem() {
        AppDriver app = AppDriver.start().click("ibSettings");
        ComponentName browser = new ComponentName("com.example.browser", "com.example.browser.Main");
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addDataScheme("https");
        shadowOf(app.activity.getPackageManager()).addActivityIfNotPresent(browser);
        shadowOf(app.activity.getPackageManager()).addIntentFilterForActivity(browser, web);
        shadowOf(app.activity.getApplication()).checkActivities(true);

        assertEquals("https://www.facebook.com/sudokustudio", started(app, "btnFacebook").getDataString());
        assertEquals("https://wa.me/15555550123", started(app, "btnWhatsapp").getDataString());
        assertEquals("https://play.google.com/store/apps/details?id=com.dravera.sudoku",
                started(app, "bGiveFeedback").getDataString());
    }

    @Test
    public void preferenceScreenColourPrivacyAndBack() {
        AppDriver main = AppDriver.start();
        Intent intent = new Intent(main.activity, SettingsActivity.class);
        // startActivityForResult records the request on the host so that receiveResult can deliver
        // the result later; AppDriver starts SettingsActivity on its own.
        main.activity.startActivityForResult(intent, 1); // as the host starts it
        AppDriver app = AppDriver.start(SettingsActivity.class, intent);
        // Rows are found by the exact text of one of their labels.
        assertNotNull(row(app, "Ad consent (NOT)"));
        assertNotNull(row(app, "1.14.4 (94) - 21.09.26 16:15"));

        row(app, "Grid line colour").performClick();
        app.settle();
        View picker = AppDriver.dialog().findViewById(android.R.id.content);
        app.touch(picker, 650, 350).touch(picker, 350, 350); // pick a hue on the ring, accept in the centre
        assertNull(AppDriver.dialog());
        // The pick is saved under COLOR_LINE_OUT, and it must differ from the black default used
        // when the key is missing.
        int colour = prefs(app).getInt("COLOR_LINE_OUT", Color.BLACK);
        assertNotEquals(Color.BLACK, colour);

        // Resetting first means any toast seen afterwards comes from the consent tap alone.
        ShadowToast.reset();
        row(app, "Ad consent").performClick();
        app.settle();
        assertNull(ShadowToast.getTextOfLatestToast()); // the stand-in needs no form: no error

        // Exit finishes with RESULT_OK, and delivering that result to the host makes it reload the
        // stored line colour into cellStyle.
        app.click("ibExit");
        assertTrue(app.activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(app.activity).getResultCode());
        shadowOf(main.activity).receiveResult(intent, Activity.RESULT_OK, null);
        assertEquals(colour, TheAppl.cellStyle.colorLineOut);
    }

    private static void select(AppDriver app, int pos) {
        ((Spinner) app.view("spinnerLang")).setSelection(pos);
        // settle lets the selection listener run and the screen recreate before texts are read.
        app.settle();
    }

    private static void toggleAll(AppDriver app) {
        // back returns to the board so the next draw reflects the new switch states.
        app.click("ibSettings").click("swNumTrue").click("swNumSelect").click("swNumSelectAny").back();
    }

    /** Entered-digit colour, row/column/box tint and same-digit tint, as the board draws them. */
    private static void assertHighlights(AppDriver app, boolean on) {
        List<Integer> texts = new ArrayList<>(), fills = new ArrayList<>();
        // The Canvas subclass only records the paint colour of each text and rectangle; the bitmap
        // just gives draw a target.
        app.view("imagePictureView").draw(new Canvas(Bitmap.createBitmap(360, 720, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                texts.add(paint.getColor());
            }

            @Override
            public void drawRect(float left, float top, float right, float bottom, Paint paint) {
                fills.add(paint.getColor());
            }
        });
        // Each assertion ties one switch's colour to whether highlighting is on.
        assertEquals(on, texts.contains(ColorUtils.colorUserValue));
        assertEquals(on, fills.contains(ColorUtils.colorErrorDay));
        assertEquals(on, fills.contains(ColorUtils.colorSelected));
    }

    private static void assertKept(AppDriver app, boolean on) {
        for (String key : new String[] {"NUM_TRUE_SHOW", "NUM_SELECT_SHOW", "NUM_SELECT_ANY_SHOW"}) {
            // The default is the opposite of the expected value, so a missing key fails the check.
            assertEquals(key, on, prefs(app).getBoolean(key, !on));
        }
    }

    private static Intent started(AppDriver app, String id) {
        // getNextStartedActivity removes the intent it returns, so each call sees the intent its
        // own click started.
        return shadowOf(app.click(id).activity).getNextStartedActivity();
    }

    private static SharedPreferences langPrefs(AppDriver app) {
        // Mode 0 is MODE_PRIVATE.
        return app.activity.getSharedPreferences("settings", 0);
    }

    private static SharedPreferences prefs(AppDriver app) {
        return app.activity.getSharedPreferences("com.dravera.sudoku_preferences", 0);
    }

    /** The preference row showing that text. */
    private static View row(AppDriver app, String text) {
        return row(app.activity.getWindow().getDecorView(), text);
    }

    private static View row(View v, String text) {
        // A match returns the TextView's parent, the whole row, so performClick reaches the row's
        // listener. The search is depth-first, returns the first match and gives null when none
        // matches.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return (View) v.getParent();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = row(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
