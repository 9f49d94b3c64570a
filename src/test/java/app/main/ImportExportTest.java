/*
 * Checks puzzle text going into and out of the app: the editor's export dialog (copy and share),
 * the import dialog with its live digit counter, ACTION_SEND text handed to MainActivity, and the
 * AppUtils helpers that turn loose text into an 81-digit string or a 9×9 grid. Results are read
 * back from the play board's current region, from the game table in TheAppl.database, and from the
 * latest toast. The toast text is the import_puzzle_error string with a reason filled in, so
 * failures from normalization and from the solver reach the user the same way.
 */
package app.main;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.dravera.sudoku.AppDriver;
import com.dravera.sudoku.GameView;
import com.dravera.sudoku.MainActivity;
import com.dravera.sudoku.R;
import com.dravera.sudoku.TheAppl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.util2.AppUtils;

@RunWith(RobolectricTestRunner.class)
public class ImportExportTest {
    /**
     * Clues row by row, 0 for an empty cell.
     */
    static final String PUZZLE =
            "530070000600195000098000060800060003400803001700020006060000280000419005000080079";
    /**
     * The same clues as PUZZLE, with dots for blanks, spaces between rows and a newline after
     * every third row; normalizing it must give back PUZZLE.
     */
    static final String LAYOUT = "53..7.... 6..195... .98....6.\n8...6...3 4..8.3..1 7...2...6\n"
            + ".6....28. ...419..5 ....8..79";
    static final String BOARD = "imagePictureView";

    /** The digits the play board shows, row by row, 0 for an empty cell. */
    static String shown(AppDriver app) {
        StringBuilder s = new StringBuilder();
        // getBoard yields rows of ints, so joining every value gives an 81-character string that
        // compares directly with PUZZLE.
        for (int[] row : ((GameView) app.view(BOARD)).currentGameRegion.getBoard()) {
            for (int v : row) s.append(v);
        }
        return s.toString();
    }

    static long games() {
        // Counts every row of the game table, so a failed import can be shown to have added none.
        return DatabaseUtils.queryNumEntries(TheAppl.database.getReadableDatabase(), "game");
    }

    static String error(AppDriver app, String reason) {
        return app.activity.getString(R.string.import_puzzle_error, reason);
    }

    static AppDriver share(String text) {
        // ACTION_SEND with text/plain is how another app hands over text, and starting
        // MainActivity with it runs the import path on launch.
        Intent send = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .setAction(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text);
        return AppDriver.start(MainActivity.class, send);
    }

    @Test
    public void editorExportIsCopiedSharedAndReimportedAsTheSameClues() {
        AppDriver app = AppDriver.start();
        // Marks the creation tutorial as already seen so the new-puzzle button opens the editor
        // directly.
        TheAppl.settings.demoCreateShown = true;
        app.click("bGameCreateNew");
        app.cell(BOARD, 0, 0).click("b5").cell(BOARD, 4, 1).click("b3").cell(BOARD, 8, 8).click("b9");
        app.click("bExportPuzzle");
        // Index is row × 9 + column, so column 0 row 0 is 0, column 4 row 1 is 13 and column 8 row
        // 8 is 80: 5, twelve zeros, 3, sixty-six zeros, 9, which is 81 characters.
        String expected = "5" + "0".repeat(12) + "3" + "0".repeat(66) + "9";
        assertEquals(expected, app.text("edExportPuzzle"));

        app.click("bExportCopy");
        ClipboardManager clipboard = (ClipboardManager) app.activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(expected, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(app.activity.getString(R.string.export_puzzle_copied), ShadowToast.getTextOfLatestToast());

        app.click("bExportShare");
        // Share wraps the send intent in a chooser, and the inner intent travels in EXTRA_INTENT.
        Intent chooser = shadowOf(app.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals(expected, send.getStringExtra(Intent.EXTRA_TEXT));

        // Closing the export dialog and leaving the editor, then pasting the clipboard into
        // import, must load the same clues on a play board: export and import round-trip.
        app.dialogButton(AlertDialog.BUTTON_POSITIVE).back();
        app.click("bImportPuzzle").click("bImportPaste").dialogButton(AlertDialog.BUTTON_POSITIVE);
        assertEquals(expected, shown(app));
    }

    @Test
    public void dialogImportOfAnyLayoutOpensAPlayGame() {
        AppDriver app = AppDriver.start();
        app.click("bImportPuzzle");
        // One character short gives 80 counted cells, and Load stays disabled until exactly 81 are
        // present.
        app.type("edImportPuzzle", LAYOUT.substring(0, LAYOUT.length() - 1));
        assertEquals("Digits: 80 / 81", app.text("tvImportCharCount"));
        assertFalse(((AlertDialog) AppDriver.dialog()).getButton(AlertDialog.BUTTON_POSITIVE).isEnabled());
        app.type("edImportPuzzle", LAYOUT);
        assertEquals("Digits: 81 / 81", app.text("tvImportCharCount"));
        app.dialogButton(AlertDialog.BUTTON_POSITIVE);

        assertNull(AppDriver.dialog());
        assertEquals(PUZZLE, shown(app));
        SQLiteDatabase db = TheAppl.database.getReadableDatabase();
        // PUZZLE has 30 clues, so 81 − 30 = 51 cells are stored as space_target, and the import is
        // saved with regim_game 0.
        assertEquals("0 51", DatabaseUtils.stringForQuery(db,
                "select regim_game || ' ' || space_target from game order by id desc limit 1", null));
    }

    @Test
    public void dialogImportErrorsShowTheReasonAndOpenNothing() {
        AppDriver app = AppDriver.start();
        long before = games();
        // Two 5s in the first row fail the row check, and the toast carries the solver's message;
        // the dialog stays open for another try.
        app.click("bImportPuzzle").type("edImportPuzzle", "55" + "0".repeat(79)).dialogButton(AlertDialog.BUTTON_POSITIVE);
        assertEquals(error(app, "Error data in row 1"), ShadowToast.getTextOfLatestToast());
        AlertDialog dialog = (AlertDialog) AppDriver.dialog();
        assertTrue("the dialog stays, Load enabled again", dialog.getButton(AlertDialog.BUTTON_POSITIVE).isEnabled());

        // Nothing repeats, but the first row's only empty cell needs 9, which already sits in that
        // column on row 2, so no solution exists.
        app.type("edImportPuzzle", "123456780" + "000000009" + "0".repeat(63)).dialogButton(AlertDialog.BUTTON_POSITIVE);
        assertEquals(error(app, "UNSOLVABLE"), ShadowToast.getTextOfLatestToast());
        // Neither failed import added a game, and the app stays on the main menu.
        assertEquals(before, games());
        assertTrue(app.shown("bGameNew"));
    }

    @Test
    public void sharedTextOpensAsAGameOnceAndOtherTextShowsTheError() {
        AppDriver app = share(LAYOUT);
        assertEquals(PUZZLE, shown(app));
        long imported = games();
        // recreate delivers the same intent again, and an unchanged count shows a share is
        // imported only once.
        app.recreate();
        assertEquals("recreating does not import again", imported, games());
        app.controller.pause().stop().destroy();

        // Only 1, 2 and 3 count as cells, so normalization fails with its cell count, which is
        // shown as a toast.
        app = share("not a puzzle 123");
        assertEquals(error(app, "Expected 81 cells, found 3"), ShadowToast.getTextOfLatestToast());
        assertTrue(app.shown("bGameNew"));
        assertEquals(imported, games());
    }

    @Test
    public void formatKeepsDigitsTurnsBlanksToZeroAndIgnoresTheRest() {
        // Blanks may be written as '.' or '-', so replacing two zeros keeps 81 cells.
        String blanks = PUZZLE.replaceFirst("0", ".").replaceFirst("0", "-");
        assertEquals(81, AppUtils.countNumericChars(blanks));
        // Pipes, spaces, tabs, letters and newlines are dropped, while digits and blank marks are
        // kept.
        assertEquals(PUZZLE, AppUtils.normalizePuzzle("|" + blanks.replace("5", " 5\t") + "\nend"));
        assertEquals(PUZZLE, AppUtils.normalizePuzzle(LAYOUT));
        // 1, '.', '-' and 0 count, which makes 4; the letter, pipe, accented letter and whitespace
        // do not, and null counts 0.
        assertEquals(4, AppUtils.countNumericChars("1 . - 0 x|é\n"));
        assertEquals(0, AppUtils.countNumericChars(null));
        try {
            AppUtils.normalizePuzzle(PUZZLE + "7");
            fail();
        } catch (IllegalArgumentException e) {
            assertEquals("Expected 81 cells, found 82", e.getMessage());
        }

        // parsePuzzle maps '.' to 0 at grid[0][2]; grid[1][3] is the fourth digit of the second
        // row, 1.
        int[][] grid = AppUtils.parsePuzzle(blanks);
        assertEquals(5, grid[0][0]);
        assertEquals(0, grid[0][2]);
        assertEquals(1, grid[1][3]);
        assertEquals(9, grid[8][8]);
        try {
            // Unlike normalization, parsing rejects a stray letter and reports its index.
            AppUtils.parsePuzzle("x" + PUZZLE.substring(1));
            fail();
        } catch (IllegalArgumentException e) {
            assertEquals("Invalid character at index 0: x", e.getMessage());
        }
    }
}
