/*
 * Drives both first-run tutorials through the real UI under Robolectric: the play tutorial that
 * the first easy new game opens, and the creation tutorial that the first new puzzle opens. Each
 * test taps board cells and digit buttons through AppDriver and reads the tutorial fragment's
 * helpStep to check that only the asked tap moves it on. restart() replaces the activity with a
 * fresh one. After that, the tests check that a finished tutorial is stored in the default
 * preference file, is skipped next time, and can still be opened from settings.
 */
package app.game;

import static org.junit.Assert.*;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.fragment.app.FragmentManager;

import com.dravera.sudoku.AppDriver;
import com.dravera.sudoku.MainActivity;
import com.dravera.sudoku.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.ui.GameCreateFragment;

@RunWith(RobolectricTestRunner.class)
public class TutorialTest {
    /**
     * Id name of the board view; app.cell takes a column and then a row on it.
     */
    static final String BOARD = "imagePictureView";

    private AppDriver app;

    private FragmentManager fm() { return ((MainActivity) app.activity).getSupportFragmentManager(); }

    /**
     * The fragment that now fills the container, so an assertion can tell which screen is showing.
     */
    private Object screen() { return fm().findFragmentById(R.id.container); }

    private SharedPreferences prefs() {
        // The default preference file is named after the package plus _preferences, and the
        // tutorial flags are read back from it after a restart.
        return app.activity.getSharedPreferences(app.activity.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    /** Leaves the app (the settings are written on stop) and starts it again in the same process. */
    private void restart() {
        // Pause then stop runs the activity's stop path before destroy, and start builds a new
        // activity in the same process, so the preference file and static state carry over.
        app.controller.pause().stop();
        app.settle().controller.destroy();
        app = AppDriver.start();
    }

    /**
     * Each correct cell tap and each correct digit advances one step, so three cell-and-digit
     * pairs take the tutorial from 0 to 6.
     */
    @Test
    public void firstNewGameWalksTheGameTutorialIntoARealGame() {
        app = AppDriver.start();
        // On a first run the easy new game opens the tutorial fragment, tagged gamehelp, instead
        // of a game.
        app.click("bGameNew").click("bGameNewEasy");
        GameHelpFragment help = (GameHelpFragment) fm().findFragmentByTag("gamehelp");
        assertSame(help, screen());
        app.cell(BOARD, 4, 4).click("b6").cell(BOARD, 7, 4).click("b5").cell(BOARD, 7, 1).click("b6");
        assertEquals(6, help.helpStep);
        assertEquals("the demo grid is solved", 81, help.board.cells.size());
        assertTrue(help.hintBubble.isShown());
        // At the last step the hint bubble leaves the tutorial for a real GameFragment.
        help.hintBubble.performClick();
        app.settle();
        GameFragment game = (GameFragment) screen();
        assertTrue(game.game.cells.stream().anyMatch(c -> c.kind == 1));

        restart();
        // The finished play tutorial is recorded as PREF_IS_DEMO_GAME, so the same taps now open a
        // game directly.
        assertTrue(prefs().getBoolean("PREF_IS_DEMO_GAME", false));
        app.click("bGameNew").click("bGameNewEasy");
        assertTrue(screen() instanceof GameFragment);

        // The help button in settings still reopens the tutorial on request.
        app.click("ibSettings").click("bHelpGame");
        assertTrue(screen() instanceof GameHelpFragment);
    }

    @Test
    public void firstCreateNewWalksTheCreationTutorialIntoTheEditor() {
        app = AppDriver.start();
        app.click("bGameCreateNew");
        GameCreateFragment help = (GameCreateFragment) fm().findFragmentByTag("gamecreatehelp");
        assertSame(help, screen());
        // The create button stays disabled until the creation tutorial reaches its end.
        assertFalse(app.view("bCreateGame").isEnabled());
        // Two pairs reach step 4, and the digit chosen at column 7, row 4 (here 1) is kept as
        // hintNumber.
        app.cell(BOARD, 4, 4).click("b6").cell(BOARD, 7, 4).click("b1");
        assertEquals(4, help.helpStep);
        assertEquals(1, help.hintNumber);
        assertTrue(app.view("bCreateGame").isEnabled());
        app.click("bCreateGame");
        assertTrue(screen() instanceof app.ui.GameFragment);

        restart();
        assertTrue(prefs().getBoolean("PREF_IS_DEMO_CREATE", false));
        app.click("bGameCreateNew");
        assertTrue(screen() instanceof app.ui.GameFragment);

        // back leaves the editor first so the settings button can be reached.
        app.back().click("ibSettings").click("bHelpCreateGame");
        assertTrue(screen() instanceof GameCreateFragment);
    }

    @Test
    public void stepsAdvanceOnlyOnTheAskedTapAndTheBackBubbleStepsBack() {
        app = AppDriver.start();
        app.click("bGameNew").click("bGameNewEasy");
        GameHelpFragment game = (GameHelpFragment) screen();
        // A wrong cell is ignored, and a digit pressed while the step wants a cell is ignored too,
        // so the step stays 0.
        app.cell(BOARD, 3, 3).click("b6");
        assertEquals("wrong cell, then a digit before the cell", 0, game.helpStep);
        // The right cell moves to 1, but 5 is not the asked digit, so the step stays at 1.
        app.cell(BOARD, 4, 4).click("b5");
        assertEquals("wrong digit", 1, game.helpStep);
        // 6 moves to 2, and tapping column 4, row 4 again does not count because step 2 wants
        // column 7, row 4.
        app.click("b6").cell(BOARD, 4, 4);
        assertEquals("step 2 wants (7,4)", 2, game.helpStep);
        game.backBubble.performClick();
        assertEquals(1, game.helpStep);
        // 6 gives 2, column 7, row 4 gives 3 and 5 gives 4; the repeated tap on column 7, row 4 is
        // ignored because step 4 wants column 7, row 1.
        app.click("b6").cell(BOARD, 7, 4).click("b5").cell(BOARD, 7, 4);
        assertEquals("step 4 wants (7,1)", 4, game.helpStep);
        game.playBubble.performClick();
        app.settle();
        assertTrue("the Play bubble skips to a real game", screen() instanceof GameFragment);

        app.back().click("bGameCreateNew");
        GameCreateFragment create = (GameCreateFragment) screen();
        app.cell(BOARD, 7, 4).click("b6");
        assertEquals(0, create.helpStep);
        // Column 4, row 4 gives 1; digit 1 is refused here; 6 gives 2; a second tap on column 4,
        // row 4 is ignored.
        app.cell(BOARD, 4, 4).click("b1").click("b6").cell(BOARD, 4, 4);
        assertEquals(2, create.helpStep);
        // Column 7, row 4 gives 3, and 2 is refused because this step accepts 1 or 5 only.
        app.cell(BOARD, 7, 4).click("b2");
        assertEquals("step 3 takes 1 or 5 only", 3, create.helpStep);
        // Each tap on tutorialView2 steps back once, so two taps go from 3 to 1, and the create
        // button stays disabled.
        create.tutorialView2.performClick();
        create.tutorialView2.performClick();
        assertEquals(1, create.helpStep);
        assertFalse(app.view("bCreateGame").isEnabled());
    }
}
