/*
 * Tests the game history screen by writing games straight into TheAppl.database with the insert
 * and update calls the app uses, then opening the screen from the main menu and reading its list
 * rows and summary labels. The screen shows one group of games at a time, and arrows, title taps
 * and swipes move between groups, wrapping at both ends; My puzzles lists regim 1 games. A row
 * opens its game, a draft's board opens the editor, and deletion asks first, then removes the
 * game's rows from game, field and hist together.
 */
package app.statistics;

import static org.junit.Assert.*;

import android.app.AlertDialog;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dravera.sudoku.AppDriver;
import com.dravera.sudoku.GameView;
import com.dravera.sudoku.MainActivity;
import com.dravera.sudoku.R;
import com.dravera.sudoku.TheAppl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import app.db.GameDatabase;
import app.time.DateTimeFormatUtil;
import app.view2.GameHistoryItemView;

@RunWith(RobolectricTestRunner.class)
public class HistoryTest {
    private AppDriver app;

    /** Stores a game as the app does: game row, its 81 cells, one move, then the result. */
    private static int game(int regim, int space, int minutesAgo, int finishedTime, int errors) throws Exception {
        GameDatabase d = TheAppl.database;
        SQLiteDatabase db = d.getWritableDatabase();
        // minutesAgo × 60000L is computed in long, so older start times cannot overflow int.
        Date start = new Date(System.currentTimeMillis() - minutesAgo * 60000L);
        int id = (int) d.insertGame(db, regim, space, DateTimeFormatUtil.format(start));
        for (int i = 0; i < 81; i++) {
            // Row r, column c gets (3r + r/3 + c) % 9 + 1, a full valid grid: row 0 is 1 to 9 and
            // row 1 starts at 4. The first space cells get flag 0 and the rest get 1.
            d.insertField(db, id, i % 9, i / 9, (i / 9 * 3 + i / 27 + i % 9) % 9 + 1, i < space ? 0 : 1);
        }
        d.insertHist(db, id, 0, 0, 1, "");
        // A finishedTime of 0 leaves the end time null, so the game stays unfinished.
        String end = finishedTime > 0 ? DateTimeFormatUtil.format(new Date(start.getTime() + finishedTime * 1000L)) : null;
        // The stored time is never below 5 s, the correct count is 81 − space, and the hints count
        // is always 2.
        d.updateGame(db, "" + id, end, Math.max(finishedTime, 5), 81 - space, errors, 2, 0, space);
        return id;
    }

    private static long count(String table, int id) {
        // A negative id counts the whole table; game rows are keyed by id and the others by
        // game_id.
        return DatabaseUtils.queryNumEntries(TheAppl.database.getReadableDatabase(), table,
                id < 0 ? null : (table.equals("game") ? "id" : "game_id") + " = " + id);
    }

    private AppDriver history() {
        // The app starts once per test, so a second call after leaving history reopens the same
        // app.
        if (app == null) app = AppDriver.start();
        return app.click("bGameHistory");
    }

    private List<GameHistoryItemView> rows() {
        ViewGroup list = app.view("rvList");
        List<GameHistoryItemView> rows = new ArrayList<>();
        // Only the RecyclerView's laid-out children are returned, in on-screen order.
        for (int i = 0; i < list.getChildCount(); i++) rows.add((GameHistoryItemView) list.getChildAt(i));
        return rows;
    }

    private String ids() {
        StringBuilder s = new StringBuilder();
        for (GameHistoryItemView r : rows()) s.append(((TextView) r.findViewById(R.id.tvGameId)).getText()).append(' ');
        return s.toString().trim();
    }

    private static String message() {
        return ((TextView) AppDriver.dialog().findViewById(android.R.id.message)).getText().toString();
    }

    /**
     * Games with 30 and 35 empty cells show under Easy, newest start first, and the 50 and 60
     * games do not. The sum covers all four games: 100 + 200 + 5 + 5 = 310 s, or 05:10. Right
     * counts finished games without errors and Wrong counts finished games with errors, one each
     * here.
     */
    @Test
    public void historyNewestFirstWithTotals() throws Exception {
        int old = game(0, 30, 60, 100, 0);
        game(0, 50, 50, 200, 2);
        game(0, 60, 40, 0, 0);
        int last = game(0, 35, 30, 0, 1);
        history();
        assertEquals("Easy", app.text("bModeTitle"));
        assertEquals(last + " " + old, ids());
        GameHistoryItemView row = rows().get(1);
        assertEquals("Easy", ((TextView) row.findViewById(R.id.tvGameMode)).getText().toString());
        assertEquals("01:40", ((TextView) row.findViewById(R.id.tvTime)).getText().toString());
        assertTrue(((TextView) row.findViewById(R.id.tvDateTimeStart)).getText().toString().matches("\\d\\d\\.\\d\\d\\.\\d\\d \\d\\d:\\d\\d"));
        // 81 − 30 = 51 correct, as stored by game().
        assertEquals("Correct: 51", ((TextView) row.findViewById(R.id.tvTrueCount)).getText().toString());
        assertEquals("Hints: 2", ((TextView) row.findViewById(R.id.tvHintCount)).getText().toString());
        // The row's board loads in the background, so this polls up to 50 × 100 ms before counting
        // its cells.
        for (int i = 0; i < 50 && !row.currentRegion.loaded; i++) app.waitMs(100);
        assertEquals(81, ((GameView) row.findViewById(R.id.imagePictureView)).currentGameRegion.cells.size());
        assertEquals("1", app.text("tvFullStatRight"));
        assertEquals("1", app.text("tvFullStatWrong"));
        assertEquals("05:10", app.text("tvDateTimeSum"));
        app.click("ibExit");
        // Reopening history recomputes the same totals.
        history();
        assertEquals("1", app.text("tvFullStatWrong"));
        assertEquals("05:10", app.text("tvDateTimeSum"));
    }

    @Test
    public void filterTitleArrowsAndSwipe() throws Exception {
        int easy = game(0, 30, 30, 100, 0), medium = game(0, 50, 20, 0, 0), draft = game(1, 40, 10, 0, 0);
        history();
        assertEquals("" + easy, ids());
        app.click("bModeTitle");
        assertEquals("Medium", app.text("bModeTitle"));
        // Four groups: Easy, Medium, a third, then My puzzles, after which next wraps to Easy.
        assertEquals("2 / 4", app.text("tvModeIndicator"));
        assertEquals("" + medium, ids());
        assertEquals("0", app.text("tvGameEnd"));
        app.click("buttonModePrev");
        assertEquals("Easy", app.text("bModeTitle"));
        assertEquals("1", app.text("tvGameEnd"));
        // A leftward swipe moves to the next group and a rightward one to the previous, on the
        // content area and on the list alike.
        swipe("historyContent", -100);
        assertEquals("Medium", app.text("bModeTitle"));
        swipe("rvList", 100);
        assertEquals("Easy", app.text("bModeTitle"));
        swipe("historyContent", -100);
        app.click("buttonModeNext").waitMs(500).click("buttonModeNext").waitMs(500);
        assertEquals("My puzzles", app.text("bModeTitle"));
        assertEquals("" + draft, ids());
        // The info grid is hidden for My puzzles and shown again for the other groups.
        assertFalse(app.shown("glInfo"));
        app.click("buttonModeNext").waitMs(500);
        assertEquals("Easy", app.text("bModeTitle"));
        assertTrue(app.shown("glInfo"));
    }

    /** A quick horizontal fling across a view, dx pixels per step. */
    private void swipe(String id, float dx) {
        View v = app.view(id);
        long t = SystemClock.uptimeMillis();
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        // Down, move and up come 20 ms apart, each moving dx from x = 200; the wait lets the page
        // change settle.
        for (int i = 0; i < 3; i++) v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, actions[i], 200 + i * dx, 60, 0));
        app.waitMs(500);
    }

    @Test
    public void openRowOrBoard() throws Exception {
        int played = game(0, 30, 30, 0, 0), draft = game(1, 10, 10, 0, 0);
        history();
        // The open button loads the played game on the play screen, tagged game.
        rows().get(0).findViewById(R.id.ibOpen).performClick();
        app.settle();
        assertEquals("game", screenTag());
        assertEquals(played, (int) ((GameView) app.view("imagePictureView")).currentGameRegion.id);
        // Previous from the first group wraps to My puzzles, where tapping a draft's board opens
        // it in the editor, tagged gamecreate.
        app.click("ibStatistics").click("buttonModePrev").waitMs(500);
        assertEquals("" + draft, ids());
        app.cell("imagePictureView", 4, 4);
        assertEquals("gamecreate", screenTag());
        assertEquals(draft, (int) ((GameView) app.view("imagePictureView")).currentGameRegion.id);
    }

    private String screenTag() {
        return ((MainActivity) app.activity).getSupportFragmentManager().findFragmentById(R.id.container).mTag;
    }

    @Test
    public void deleteRowAsksFirst() throws Exception {
        int keep = game(0, 30, 30, 100, 0), gone = game(0, 35, 20, 100, 3);
        history();
        rows().get(0).findViewById(R.id.ibDelete).performClick();
        app.settle();
        assertEquals(app.activity.getString(R.string.delete_history_one_queation), message());
        // Cancel keeps both rows and the game row.
        app.dialogButton(AlertDialog.BUTTON_NEGATIVE);
        assertEquals(gone + " " + keep, ids());
        assertEquals(1, count("game", gone));
        rows().get(0).findViewById(R.id.ibDelete).performClick();
        // Confirming removes the game with its field and hist rows, drops its errors from Wrong
        // and leaves the other game's 81 cells.
        app.settle().dialogButton(AlertDialog.BUTTON_POSITIVE);
        assertEquals("" + keep, ids());
        assertEquals("0", app.text("tvFullStatWrong"));
        assertEquals(0, count("game", gone) + count("field", gone) + count("hist", gone));
        assertEquals(81, count("field", keep));
    }

    @Test
    public void clearAllAsksThenEmpties() throws Exception {
        game(0, 30, 30, 100, 0);
        game(1, 40, 10, 0, 0);
        history();
        app.click("ibClearAll");
        assertEquals(app.activity.getString(R.string.delete_history_all_queation), message());
        app.dialogButton(AlertDialog.BUTTON_POSITIVE);
        // Clearing all empties the list, resets the totals and leaves all three tables with no
        // rows.
        assertEquals(0, rows().size());
        assertEquals("00:00", app.text("tvDateTimeSum"));
        assertEquals("0", app.text("tvGameStart"));
        assertEquals(0, count("game", -1) + count("field", -1) + count("hist", -1));
    }

    @Test
    public void figuresPerBand() throws Exception {
        game(0, 30, 60, 100, 0);
        game(0, 39, 50, 200, 3);
        game(0, 20, 45, 61, 0);
        game(0, 35, 40, 0, 0);
        game(0, 45, 35, 10, 0);
        game(0, 48, 30, 70, 1);
        game(0, 57, 25, 0, 0);
        game(0, 58, 20, 300, 0);
        history();
        // The first group's figures come from the first four games: three finished (100, 200 and
        // 61 s) and two of them without errors. That gives 3/4 = 75 % and 2/3 = 66 % rounded down.
        // The time shown is 361 s = 06:01, the finished times only, the best is 61 s and the
        // average is 361 / 3 = 120 s.
        assertEquals("4", app.text("tvGameStart"));
        assertEquals("3", app.text("tvGameEnd"));
        assertEquals("2", app.text("tvGameEndNoError"));
        assertEquals("75", app.text("tvProcentEnd"));
        assertEquals("66", app.text("tvProcentEndNoError"));
        assertEquals("06:01", app.text("tvTimeSec"));
        assertEquals("01:01", app.text("tvBestTimeSec"));
        assertEquals("02:00", app.text("tvAvgTimeSec"));
        app.click("buttonModeNext").waitMs(500);
        assertEquals("2", app.text("tvGameStart"));
        assertEquals("50", app.text("tvProcentEnd"));
        assertEquals("0", app.text("tvProcentEndNoError"));
        assertEquals("01:10", app.text("tvAvgTimeSec"));
        app.click("buttonModeNext").waitMs(500);
        assertEquals("1", app.text("tvGameStart"));
        assertEquals("100", app.text("tvProcentEndNoError"));
        assertEquals("05:00", app.text("tvBestTimeSec"));
        // Across all games, four finished without errors (100, 61, 10 and 300 s) and two with
        // errors (200 and 70 s).
        assertEquals("4", app.text("tvFullStatRight"));
        assertEquals("2", app.text("tvFullStatWrong"));
    }
}
