/*
 * Robolectric tests for the puzzle editor that drive the real MainActivity through AppDriver,
 * tapping, typing and seeking as a user would, then checking the editor fragment's in-memory game,
 * its status text and the rows written to the game, field and hist tables. Some tests start from
 * editor(), which opens a fresh empty draft. Others seed a draft straight into GameDatabase with
 * draft() and open it through the debug intent extras with open(). Every driver call settles the
 * looper and background executor before returning, so the assertions that follow can read results
 * synchronously.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.database.Cursor;
import android.widget.Spinner;

import androidx.fragment.app.FragmentActivity;

import com.dravera.sudoku.AppDriver;
import com.dravera.sudoku.MainActivity;
import com.dravera.sudoku.R;
import com.dravera.sudoku.TheAppl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.db.GameDatabase;
import app.listeners.CellState;
import app.model.GameRecord;
import app.time.DateTimeFormatUtil;

import app.solver.SolveResult;

@RunWith(RobolectricTestRunner.class)
public class EditorTest {

    // A solved grid; rows 3-4 x columns 5, 8 hold the swappable pair 1/3.
    static final String G = "534678912672195348198342567859761423426853791713924856961537284287419635345286179";

    /**
     * Sets demoCreateShown before the click, so the flag is already true when the editor opens.
     */
    static AppDriver editor() {
        AppDriver app = AppDriver.start();
        TheAppl.settings.demoCreateShown = true;
        return app.click("bGameCreateNew");
    }

    /**
     * Looks the editor up by its fragment tag, while screen() returns whatever fragment currently
     * fills R.id.container, so a test can tell editor and play screens apart.
     */
    static GameFragment ed(AppDriver app) {
        return (GameFragment) ((FragmentActivity) app.activity).getSupportFragmentManager().findFragmentByTag("gamecreate");
    }

    static Object screen(AppDriver app) {
        return ((FragmentActivity) app.activity).getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /**
     * Builds an order-independent fingerprint of the givens (kind 1): each becomes
     * "column,row=value", and the strings are sorted before concatenation, so two games with the
     * same clues compare equal whatever their cell list order.
     */
    static String clues(GameRecord g) {
        return g.cells.stream().filter(c -> c.kind == 1).map(c -> c.cellIndex + "," + c.boardIndex + "=" + c.userValue)
                .sorted().reduce("", String::concat);
    }

    /**
     * Writes a draft game straight to the database from an 81-character row-major digit string.
     * Index i goes to column i % 9 and row i / 9, and the last flag is 1 exactly for nonzero
     * digits. For example, index 20 is column 2, row 2.
     */
    static int draft(String cells) {
        GameDatabase d = TheAppl.database;
        int id = (int) d.insertGame(d.getWritableDatabase(), 1, 0, DateTimeFormatUtil.format(DateTimeFormatUtil.now()));
        for (int i = 0; i < 81; i++) {
            int v = cells.charAt(i) - '0';
            d.insertField(d.getWritableDatabase(), id, i % 9, i / 9, v, v > 0 ? 1 : 0);
        }
        return id;
    }

    /**
     * Opens MainActivity with the debug extras; create true shows the id in the editor, false
     * opens it as a game to play.
     */
    static AppDriver open(int id, boolean create) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("debugGameId", id).putExtra("debugCreateMode", create);
        return AppDriver.start(MainActivity.class, i);
    }

    /**
     * Runs a one-number query with every argument bound as a string; returns the first column of
     * the first row, or -1 when the query yields no rows.
     */
    static int num(String sql, Object... args) {
        String[] a = new String[args.length];
        for (int i = 0; i < a.length; i++) a[i] = String.valueOf(args[i]);
        try (Cursor c = TheAppl.database.getReadableDatabase().rawQuery(sql, a)) {
            return c.moveToFirst() ? c.getInt(0) : -1;
        }
    }

    static long blanks(AppDriver app) {
        return ed(app).game.cells.stream().filter(c -> c.kind == 0).count();
    }

    /**
     * Taps the middle of board cell (col, row), then the digit button "b" + digit, which enters
     * that digit into the selected cell.
     */
    static AppDriver enter(AppDriver app, int col, int row, int digit) {
        return app.cell("imagePictureView", col, row).click("b" + digit);
    }

    @Test
    public void createNewOpensEmptyEditorAndDraftReopens() {
        AppDriver app = editor();
        int id = ed(app).game.id;
        assertEquals(81, ed(app).game.cells.stream().filter(c -> c.getValue() == 0).count());
        assertEquals(1, num("select regim_game from game where id=?", id));
        assertEquals(81, num("select count(*) from field where game_id=?", id));
        assertFalse(app.view("bCreateGame").isEnabled());
        // recreate() rebuilds the activity, so the id and digit checks below prove that the draft
        // and the entered 7 were persisted rather than kept only in memory.
        enter(app, 2, 1, 7).recreate();
        assertEquals(id, (int) ed(app).game.id);
        assertEquals(7, ed(app).game.getCell(2, 1).getValue());
    }

    @Test
    public void givensAreSavedAndChecked() {
        AppDriver app = enter(editor(), 4, 4, 5);
        int id = ed(app).game.id;
        assertEquals(5, num("select value_true from field where game_id=? and x=4 and y=4 and value_true_open=1", id));
        assertEquals("Too few digits: 1 (10)", app.text("tvSpaceText"));
    }

    @Test
    public void validationRules_fewNumbersConflictsAndSolutionCount() {
        // Only row 4 of G is filled (indices 36 to 44), giving 9 digits, one under the minimum of
        // 10 shown in the message.
        AppDriver app = open(draft("0".repeat(36) + G.substring(36, 45) + "0".repeat(36)), true);
        assertEquals("Too few digits: 9 (10)", app.text("tvSpaceText"));
        // The 5 at (0,0) brings the count to 10, so the editor switches from the digit-count
        // message to counting solutions.
        enter(app, 0, 0, 5);
        assertEquals("Solutions: 3", app.text("tvSpaceText"));
        assertTrue(app.shown("spinnerSolution"));
        assertTrue(app.view("bCreateGame").isEnabled());
        // Each entry is {column, row, message}. A second 5 at (3,0) shares row 0, at (0,2) shares
        // column 0, and at (1,1) shares the top-left box with the 5 at (0,0). Erasing it restores
        // the three-solution state.
        String[][] conflicts = {{"3", "0", "A row contains the same digit twice"},
                {"0", "2", "A column contains the same digit twice"},
                {"1", "1", "A 3x3 box contains the same digit twice"}};
        for (String[] c : conflicts) {
            enter(app, Integer.parseInt(c[0]), Integer.parseInt(c[1]), 5);
            assertEquals(c[2], app.text("tvSpaceText"));
            assertFalse(app.view("bCreateGame").isEnabled());
            app.click("ibErase");
            assertEquals("Solutions: 3", app.text("tvSpaceText"));
        }

        StringBuilder two = new StringBuilder(G);
        // Blanks indices 32, 35, 41 and 44, which are (column 5, row 3), (8, 3), (5, 4) and (8,
        // 4): the 1/3 rectangle noted on G, so exactly two completions exist.
        for (int i : new int[]{32, 35, 41, 44}) two.setCharAt(i, '0');
        app = open(draft(two.toString()), true);
        assertEquals("Solutions: 2", app.text("tvSpaceText"));
        assertEquals(2, ((Spinner) app.view("spinnerSolution")).getCount());
        CellState swapped = ed(app).game.getCell(5, 3);
        int v = swapped.userValue;
        ((Spinner) app.view("spinnerSolution")).setSelection(1);
        app.settle();
        // Cell (5,3) holds 1 in one solution and 3 in the other, so choosing the second solution
        // turns v into 4 - v: 1 becomes 3, and 3 becomes 1.
        assertEquals(4 - v, swapped.userValue);
        assertTrue(swapped.isCompleted);
        // Fixing 1 at (5,3) leaves a single completion, so the status text empties and the
        // solution picker is hidden.
        enter(app, 5, 3, 1);
        assertEquals("", app.text("tvSpaceText"));
        assertFalse(app.shown("spinnerSolution"));
        assertTrue(app.view("bCreateGame").isEnabled());
    }

    @Test
    public void setSpaceBlanksExactlyNCells() {
        // type() fills in the target, but the blanks are made only when bSetSpace is clicked, and
        // the target is also saved to settings.
        AppDriver app = editor().click("rbRegimSpace").type("edSpaceTarget", "40").click("bSetSpace");
        assertEquals(40, blanks(app));
        assertEquals(40, (int) TheAppl.settings.spaceCreateTarget);
        // A seek that counts as a user drag also rewrites the text field, so the field and the
        // blank count both follow the bar to 25.
        app.seek("sbSpaceTarget", 25).click("bSetSpace");
        assertEquals("25", app.text("edSpaceTarget"));
        assertEquals(25, blanks(app));
    }

    @Test
    public void setSpaceBounds() {
        AppDriver app = editor();
        // Typed targets are clamped to the range 1..80: 95 becomes 80 and 0 becomes 1, and the
        // clamped value is what reaches settings.
        app.type("edSpaceTarget", "95");
        assertEquals("80", app.text("edSpaceTarget"));
        app.type("edSpaceTarget", "0");
        assertEquals("1", app.text("edSpaceTarget"));
        assertEquals(1, (int) TheAppl.settings.spaceCreateTarget);
    }

    @Test
    public void spaceAndFillingModes() {
        AppDriver app = editor().click("rbRegimSpace");
        // Switching to space mode on an empty draft already blanks one cell and shows no status
        // text.
        assertEquals(1, blanks(app));
        assertEquals("", app.text("tvSpaceText"));
        assertTrue(ed(app).game.highlightCells);
        app.click("rbRegimFilling");
        assertFalse(ed(app).game.highlightCells);
        // In filling mode, ibNumFill undoes the 30 blanks just made and leaves one blank, the same
        // count that space mode started with.
        app.type("edSpaceTarget", "30").click("bSetSpace").click("ibNumFill");
        assertEquals(1, blanks(app));
    }

    @Test
    public void tools() {
        AppDriver app = editor().click("rbRegimSpace").type("edSpaceTarget", "40").click("bSetSpace");
        GameFragment f = ed(app);
        // ibMix keeps the number of blanks at 40 and leaves at least one cell flagged isError.
        app.click("ibMix");
        assertEquals(40, blanks(app));
        assertTrue(f.game.cells.stream().anyMatch(c -> c.isError));
        app.click("rbRegimFilling");
        CellState given = f.game.cells.stream().filter(c -> c.kind == 1).findFirst().get();
        int v = given.userValue;
        // Erasing a given writes exactly one row to hist for this game, which is what ibUndo
        // replays to bring the value back.
        app.cell("imagePictureView", given.cellIndex, given.boardIndex).click("ibErase");
        assertEquals(0, given.getValue());
        assertEquals(1, num("select count(*) from hist where game_id=?", f.game.id));
        app.click("ibUndo");
        assertEquals(v, given.getValue());
        app.click("ibLock").click("ibNotes");
        assertTrue(f.highlightCompleted && f.showNotes);
        app.click("ibDeleteMany");
        assertEquals(81, blanks(app));
        assertEquals(81, f.game.countValue(0));
    }

    @Test
    public void refreshRaisesBudget() {
        // Row 0 needs a 9 in column 8, but column 8 already has one at row 1, so no solution
        // exists. The 8 + 1 + 1 digits reach the minimum of 10, so the solver actually runs.
        AppDriver app = open(draft("123456780000000009" + "0".repeat(9) + "400000000" + "0".repeat(45)), true);
        assertEquals("This puzzle has no solution", app.text("tvSpaceText"));
        assertTrue(app.shown("ibRefreshSolve"));
        app.click("ibRefreshSolve");
        // Refreshing raises the solver's step budget to 3000000, and the refresh button stays
        // available afterwards.
        assertEquals(3000000, ed(app).solverSteps);
        assertTrue(app.shown("ibRefreshSolve"));
        // A result with code 0 must leave the existing message in place rather than clearing it.
        SolveResult noMessage = new SolveResult();
        noMessage.code = 0;
        ed(app).onSolveResult(noMessage);
        assertEquals("This puzzle has no solution", app.text("tvSpaceText"));
    }

    @Test
    public void createGameOpensPlayableGame() {
        // Space mode blanks exactly one cell, so the created game can be won by a single entry.
        AppDriver app = editor().click("rbRegimSpace");
        String clues = clues(ed(app).game);
        CellState blank = ed(app).game.cells.stream().filter(c -> c.kind == 0).findFirst().get();
        app.click("bCreateGame");
        int id = num("select max(id) from game");
        assertEquals(0, num("select regim_game from game where id=?", id));
        assertEquals(1, num("select space_target from game where id=?", id));
        app.game.GameFragment play = (app.game.GameFragment) screen(app);
        assertEquals(id, (int) play.game.id);
        assertEquals(clues, clues(play.game));
        // The blank cell's userValue still holds its digit while the cell is kind 0, so entering
        // that value finishes the game; the win dialog's new-game button then opens a new editor
        // draft with a different id.
        enter(app, blank.cellIndex, blank.boardIndex, blank.userValue).click("bWinNewGame");
        assertNotEquals(id, (int) ed(app).game.id);
    }

    @Test
    public void debugExtrasOpenDraftOrGame() {
        int id = draft(G.substring(0, 20) + "0".repeat(61));
        AppDriver app = open(id, true);
        assertEquals(id, (int) ed(app).game.id);
        // The draft holds the first 20 digits of G, so cell (2,0) is G's third character, 4.
        assertEquals(4, ed(app).game.getCell(2, 0).getValue());
        app = open(id, false);
        assertTrue(screen(app) instanceof app.game.GameFragment);
    }
}
