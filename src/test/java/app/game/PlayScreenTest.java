/*
 * Robolectric tests that drive the real app through AppDriver, tapping buttons and board cells as
 * a player would. They then check both the in-memory GameRecord and CellState objects and the
 * SQLite tables game, field, hist and prop, through raw queries. JUnit makes a new instance for
 * each test, so app starts null and play starts the driver on first use. Billing test results are
 * cleared after each test, so a purchase stays in the test that set it. Solutions are read from
 * field.value_true, so every move is known in advance to be right or wrong.
 */
package app.game;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.webkit.WebView;

import com.dravera.sudoku.AppDriver;
import com.dravera.sudoku.MainActivity;
import com.dravera.sudoku.R;
import com.dravera.sudoku.TheAppl;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import app.listeners.CellState;
import app.model.GameRecord;
import app.time.DateTimeFormatUtil;
import app.util.AppUtils;
import billing.BillingConnection;

@RunWith(RobolectricTestRunner.class)
public class PlayScreenTest {
    /**
     * Purchase JSON given to BillingConnection.setTestResults to make the user a subscriber, with
     * purchaseState 1.
     */
    static final String PURCHASE = "{\"orderId\":\"GPA.1\",\"productId\":\"sudoku_sub1\",\"purchaseToken\":\"tok\","
            + "\"purchaseState\":1,\"autoRenewing\":true}";
    private AppDriver app;

    @After
    public void reset() {
        BillingConnection.setTestResults(null, null);
    }

    /**
     * The first call starts the app, sets demoGameShown and opens the new-game menu. Later calls
     * expect that menu to be showing already, as it is after bWinNewGame. For a custom game, the
     * count is typed before the level button is clicked.
     */
    private GameFragment play(String level, String custom) {
        if (app == null) {
            app = AppDriver.start();
            TheAppl.settings.demoGameShown = true;
            app.click("bGameNew");
        }
        if (custom != null) app.type("edSpaceTarget", custom);
        app.click(level);
        return game();
    }

    private GameFragment easy() { return play("bGameNewEasy", null); }
    /**
     * n is the number of open cells, as the first test checks with 45.
     */
    private GameFragment custom(int n) { return play("bGameNewOther", "" + n); }

    private GameFragment game() { return (GameFragment) ((MainActivity) app.activity).getSupportFragmentManager().findFragmentById(R.id.container); }

    /**
     * Open cells the player has not filled, in game.cells order. Tests take this list once and
     * keep it, since calling it again after a move drops the filled cells.
     */
    private List<CellState> empty() {
        List<CellState> list = new ArrayList<>();
        for (CellState c : game().game.cells) if (c.kind == 0 && c.givenValue == 0) list.add(c);
        return list;
    }

    /**
     * Binds every argument as a string and returns the first column of the first row;
     * stringForQuery throws when the query yields no row.
     */
    private static String q(String sql, Object... args) {
        String[] a = Arrays.stream(args).map(String::valueOf).toArray(String[]::new);
        return DatabaseUtils.stringForQuery(TheAppl.database.getReadableDatabase(), sql, a);
    }

    private int field(String column, CellState c) {
        return Integer.parseInt(q("select " + column + " from field where game_id=? and x=? and y=?", game().game.id, c.x, c.y));
    }

    private int solution(CellState c) { return field("value_true", c); }
    /**
     * Starts at the digit after the solution and wraps 9 to 1, skipping disabled buttons: solution
     * 9 gives 1, or 2 if b1 is disabled. The result differs from the solution whenever some other
     * digit button is enabled.
     */
    private int wrong(CellState c) {
        int s = solution(c), d = s % 9 + 1;
        while (!app.view("b" + d).isEnabled()) d = d % 9 + 1;
        return d;
    }
    private String hist() { return q("select count(*) from hist where game_id=?", game().game.id); }
    private void select(CellState c) { app.cell("imagePictureView", c.x, c.y); }
    private void put(CellState c, int digit) { select(c); app.click("b" + digit); }
    private void win() { for (CellState c : empty()) put(c, solution(c)); }

    /**
     * kind 1 marks a given cell; get throws if the board has none.
     */
    private static CellState clue(GameFragment f) {
        return f.game.cells.stream().filter(c -> c.kind == 1).findFirst().get();
    }

    /**
     * Same column, row or 3x3 box, counting the cell itself: (4,4) and (3,5) share a box because
     * 4/3, 3/3 and 5/3 are all 1.
     */
    private static boolean peer(CellState a, CellState b) {
        return a.x == b.x || a.y == b.y || (a.x / 3 == b.x / 3 && a.y / 3 == b.y / 3);
    }

    @Test
    public void newGameHasTheChosenEmptyCellsAndIsStored() {
        int id = custom(45).game.id;
        assertEquals(45, empty().size());
        assertEquals("1", q("select count(*) from game where id=? and regim_game=0 and space_target=45", id));
        // One field row per cell, with the open ones flagged by value_true_open 0.
        assertEquals("81", q("select count(*) from field where game_id=?", id));
        assertEquals("45", q("select count(*) from field where game_id=? and value_true_open=0", id));
        assertEquals("GAME_OPEN", q("select value from prop where name='endCommand'"));
        assertEquals("" + id, q("select value from prop where name='currentGameID'"));
        // Allows one clock tick to have passed since the game opened.
        assertTrue(game().game.timeSec <= 1);
    }

    @Test
    public void continueBringsBackCellsCountersAndTime() {
        GameFragment f = easy();
        List<CellState> e = empty();
        put(e.get(0), solution(e.get(0)));
        int w = wrong(e.get(1));
        put(e.get(1), w);
        // Four simulated seconds let the clock run before leaving, so the restored time can be
        // checked against a nonzero value.
        app.waitMs(4000);
        int secs = f.game.timeSec;
        app.back();
        app.click("bGameContinue");
        GameRecord g = game().game;
        assertEquals(solution(e.get(0)), g.getCell(e.get(0).x, e.get(0).y).givenValue);
        assertEquals(w, g.getCell(e.get(1).x, e.get(1).y).givenValue);
        assertEquals("1", app.text("tvTrueCount"));
        assertEquals("1", app.text("tvErrorCount"));
        assertTrue(secs >= 4 && g.timeSec >= secs);
    }

    @Test
    public void tappedCellIsSelectedWithItsPeersAndEqualDigitsTinted() {
        GameFragment f = easy();
        CellState sel = clue(f);
        select(sel);
        assertEquals(sel.x, (int) f.selectedRow);
        assertEquals(sel.y, (int) f.selectedColumn);
        for (CellState c : f.game.cells) {
            // With a clue selected, isFixed marks only that cell and isError marks exactly its
            // peers, itself included. isSelected marks the other cells holding the same digit;
            // empty cells hold 0 and never match a clue.
            assertEquals(c == sel, c.isFixed);
            assertEquals(peer(c, sel), c.isError);
            assertEquals(c != sel && c.getValue() == sel.getValue(), c.isSelected);
        }
    }

    @Test
    public void rightAndWrongDigitsAreCountedAndSaved() {
        easy();
        List<CellState> e = empty();
        int w = wrong(e.get(0));
        put(e.get(0), w);
        assertEquals("1", app.text("tvErrorCount"));
        put(e.get(1), solution(e.get(1)));
        assertEquals("1", app.text("tvTrueCount"));
        assertEquals(w, field("value_user", e.get(0)));
        assertEquals(solution(e.get(1)), field("value_user", e.get(1)));
        // Each placement, right or wrong, adds one hist row, and value_user keeps the wrong digit
        // too.
        assertEquals("2", hist());
    }

    @Test
    public void notesModeTogglesPencilMarks() {
        easy();
        CellState c = empty().get(0);
        app.click("ibNotes");
        put(c, 1);
        app.click("b3");
        // One character per digit, at position d-1, is '1' when note d is set: notes 1 and 3 give
        // "101000000".
        assertEquals("101000000", q("select notes from field where game_id=? and x=? and y=?", game().game.id, c.x, c.y));
        app.click("b1");
        // A second tap on 1 clears that note, and notes mode never sets a value.
        assertEquals("001000000", c.notes);
        assertEquals(0, c.givenValue);
    }

    @Test
    public void eraseEmptiesTheCellAndWritesHistory() {
        easy();
        CellState c = empty().get(0);
        int digit = wrong(c);
        put(c, digit);
        app.click("ibErase");
        assertEquals(0, c.givenValue);
        assertEquals(0, field("value_user", c));
        // The placement and the erase each write a row; the newest row holds the digit that was
        // erased.
        assertEquals("2", hist());
        assertEquals("" + digit, q("select value_user from hist where game_id=? order by id desc limit 1", game().game.id));
    }

    @Test
    public void undoRevertsTheLastMovesInOrder() {
        GameFragment f = easy();
        List<CellState> e = empty();
        int first = wrong(e.get(0));
        put(e.get(0), first);
        put(e.get(1), wrong(e.get(1)));
        app.click("ibUndo");
        // The first undo empties only the later cell and removes one hist row.
        assertEquals(0, e.get(1).givenValue);
        assertEquals(0, field("value_user", e.get(1)));
        assertEquals(first, e.get(0).givenValue);
        assertEquals("1", hist());
        app.click("ibUndo");
        assertEquals("0", hist());
        assertEquals(2, f.game.undoCount);
    }

    @Test
    public void hintRevealsTheSolutionWithoutQuotaWhenNotPremium() {
        easy();
        CellState c = empty().get(0);
        select(c);
        app.click("ibNumFill");
        assertEquals(solution(c), c.givenValue);
        assertEquals("1", app.text("tvHintCount"));
        // Without a subscription the hint works with no quota, and the remaining-hints label stays
        // hidden.
        assertFalse(app.shown("tvHintRemaining"));
    }

    @Test
    public void premiumGetsFiveHintsThenTheWatchAnAdDialog() {
        BillingConnection.setTestResults(null, PURCHASE);
        easy();
        assertEquals("5", app.text("tvHintRemaining"));
        List<CellState> e = empty();
        // Six hints against a quota of five: the first five fill their cells, and the sixth leaves
        // e.get(5) empty and opens the dialog.
        for (int i = 0; i < 6; i++) {
            select(e.get(i));
            app.click("ibNumFill");
        }
        assertEquals("0", app.text("tvHintRemaining"));
        assertEquals(0, e.get(5).givenValue);
        assertEquals("No hints left. Watch an ad to get 5 more?",
                shadowOf((AlertDialog) AppDriver.dialog()).getMessage().toString());
        // Accepting applies the pending hint; the count reaches 6 and the remaining label shows 5.
        app.dialogButton(AlertDialog.BUTTON_POSITIVE);
        assertEquals(solution(e.get(5)), e.get(5).givenValue);
        assertEquals("6", app.text("tvHintCount"));
        assertEquals("5", app.text("tvHintRemaining"));
    }

    @Test
    public void lockModeDisablesImpossibleDigits() {
        GameFragment f = easy();
        CellState c = empty().get(0);
        select(c);
        app.click("ibLock");
        for (int d = 1; d <= 9; d++) {
            // A digit stays enabled only if it appears on the board fewer than nine times and no
            // peer of c holds it. c itself is empty, so counting it as its own peer changes
            // nothing.
            boolean used = f.game.countValue(d) >= 9;
            for (CellState p : f.game.cells) used |= peer(p, c) && p.getValue() == d;
            assertEquals(!used, app.view("b" + d).isEnabled());
        }
        select(clue(f));
        for (int d = 1; d <= 9; d++) assertFalse(app.view("b" + d).isEnabled());
    }

    @Test
    public void clockRunsAndPauseSavesTimeAndCounters() {
        GameFragment f = easy();
        List<CellState> e = empty();
        put(e.get(0), solution(e.get(0)));
        put(e.get(1), wrong(e.get(1)));
        int t = f.game.timeSec;
        // Three simulated seconds must add at least three ticks.
        app.waitMs(3000);
        assertTrue(f.game.timeSec >= t + 3);
        assertEquals(DateTimeFormatUtil.formatTime(f.game.timeSec), app.text("tvTime"));
        app.controller.pause();
        int secs = f.game.timeSec;
        app.settle();
        // Read after pausing and app.settle: the row must hold the time from the moment of
        // pausing, one right move, one wrong and no hints.
        assertEquals(secs + ",1,1,0", q("select time_sec||','||true_count||','||error_count||','||hint_count"
                + " from game where id=?", f.game.id));
    }

    @Test
    public void helpShowsTheRulesPageAndReturnsToTheBoard() {
        easy();
        app.click("ibHelp");
        assertTrue(app.shown("wvHelp"));
        assertFalse(app.shown("imagePictureView"));
        String html = shadowOf((WebView) app.view("wvHelp")).getLastLoadDataWithBaseURL().data;
        // The page is loaded as data, so its HTML text can be checked for the rules heading and
        // the API line.
        assertTrue(html.contains("How to play") && html.contains("API:"));
        app.click("ibHelp");
        assertTrue(app.shown("imagePictureView"));
        assertFalse(app.shown("wvHelp"));
    }

    @Test
    public void completionNeedsEveryOpenCellRightThenShowsAnimationAndStatistics() {
        // The solved grid of the solver test with its first two cells open: 5 at (0,0), 3 at (1,0).
        app = AppDriver.start(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .setAction(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT,
                "004678912672195348198342567859761423426853791713924856961537284287419635345286179"));
        // Sharing the text opens the game at once; as the grid comment says, only (0,0) and (1,0)
        // are open.
        GameFragment f = game();
        CellState a = f.game.getCell(0, 0), b = f.game.getCell(1, 0);
        put(a, 3);
        // The wrong 3 is counted as an error and the game is not finished.
        assertFalse("3 is placed nine times", app.view("b3").isEnabled());
        assertNull(f.game.dateEnd);
        assertEquals("1", app.text("tvErrorCount"));
        put(a, 5);
        assertNull(f.game.dateEnd);
        put(b, 3);
        assertNotNull(f.game.dateEnd);
        // Finishing sets dateEnd, starts an animation option between 0 and 2, and swaps the number
        // pad for the win statistics.
        assertTrue(f.gameView.getMultOption() >= 0 && f.gameView.getMultOption() <= 2);
        assertFalse(app.shown("llNum"));
        assertTrue(app.shown("llWinStats"));
        assertEquals(DateTimeFormatUtil.formatTime(f.game.timeSec), app.text("tvWinTime"));
        assertEquals("1", app.text("tvWinTrueCount"));
        assertEquals("1", app.text("tvWinErrors"));
        assertEquals("0", app.text("tvWinHints"));
        // No hist rows remain once the game is finished.
        assertEquals("0", hist());
        assertEquals("1", q("select count(*) from game where id=? and date_time_end is not null", f.game.id));
        app.waitMs(3000);
        assertEquals(-1, f.gameView.getMultOption());
    }

    @Test
    public void winPanelNewGameAndContinue() {
        custom(1);
        win();
        // New game from the win panel lands in the level menu, which is the state the next custom
        // call needs.
        app.click("bWinNewGame");
        assertTrue(app.shown("bGameNewEasy"));
        custom(1);
        win();
        app.click("bWinContinue");
        assertTrue(app.shown("bGameNew"));
        // Continue returns to the main screen, where a finished game offers no continue button.
        assertFalse(app.shown("bGameContinue"));
    }

    @Test
    public void reviewIsRequestedOnceFromTheSecondFinishedGame() {
        for (int n = 1; n <= 3; n++) {
            custom(1);
            win();
            // The flag is false after the first win and true from the second. The log count
            // staying at 1 in the third round shows the request is made only once.
            assertEquals(n >= 2, TheAppl.settings.requestReviewFlow);
            assertEquals(n >= 2 ? 1 : 0, ShadowLog.getLogsForTag("LOG_MAIN").stream()
                    .filter(l -> l.msg.contains("review request failed")).count());
            app.click("bWinNewGame");
        }
        // The flag is also saved as REQUEST_REVIEW_FLOW in the default shared preferences file,
        // which is named after the package.
        assertTrue(app.activity.getSharedPreferences(app.activity.getPackageName() + "_preferences", 0)
                .getBoolean("REQUEST_REVIEW_FLOW", false));
    }

    @Test
    public void generatorBlanksExactlyNCellsAndKeepsAValidGrid() throws Exception {
        // Blank counts from one open cell up to 64, each on a new record filled by AppUtils.game
        // without the UI.
        for (int n : new int[]{1, 39, 48, 58, 64}) {
            GameRecord g = new GameRecord(1, 9, 9, n, new Date(), 0);
            AppUtils.game(g, n);
            int blanks = 0;
            int[] rows = new int[9], cols = new int[9], boxes = new int[9];
            for (CellState c : g.cells) {
                blanks += c.kind == 0 ? 1 : 0;
                // One bit per digit: a unit holding each of 1 to 9 once has bits 1 to 9 set, which
                // is 0x3FE. userValue must hold the solution in every cell, blanks included.
                rows[c.y] |= 1 << c.userValue;
                cols[c.x] |= 1 << c.userValue;
                // Boxes are numbered row by row: x 5, y 7 gives 2*3 + 1 = 7.
                boxes[c.y / 3 * 3 + c.x / 3] |= 1 << c.userValue;
            }
            assertEquals(81, g.cells.size());
            assertEquals(n, blanks);
            // The AND equals 0x3FE only if row i, column i and box i each hold all nine digits; a
            // digit missing from any of the three clears its bit.
            for (int i = 0; i < 9; i++) assertEquals(0x3FE, rows[i] & cols[i] & boxes[i]);
        }
    }
}
