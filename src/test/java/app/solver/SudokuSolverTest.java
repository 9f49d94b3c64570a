/*
 * Tests SudokuSolver directly. The constructor checks the given grid and throws on a conflict,
 * solve fills solver.grid with a solution, and findSolutions collects solutions into the list it
 * is given. The second constructor argument is a step budget; running past it ends the search with
 * a TIMEOUT exception. Grid size comes from the array, so 9×9 and 16×16 both work.
 */
package app.solver;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SudokuSolverTest {

    static final String PUZZLE =
            "530070000600195000098000060800060003400803001700020006060000280000419005000080079";
    static final String SOLUTION =
            "534678912672195348198342567859761423426853791713924856961537284287419635345286179";

    static int[][] grid(String s) {
        int[][] g = new int[9][9];
        // Reads 81 characters row by row without validation; each digit character becomes its
        // value.
        for (int i = 0; i < 81; i++) g[i / 9][i % 9] = s.charAt(i) - '0';
        return g;
    }

    @Test
    public void solvesAPuzzleWithOneSolution() throws Exception {
        SudokuSolver solver = new SudokuSolver(grid(PUZZLE), 100000);
        assertTrue(solver.solve());
        assertArrayEquals(grid(SOLUTION), solver.grid);

        List<int[][]> found = new ArrayList<>();
        // A puzzle with a single solution yields exactly one entry.
        new SudokuSolver(grid(PUZZLE), 100000).findSolutions(found);
        assertEquals(1, found.size());
    }

    /** A full grid reloads without a conflict only when every row, column and box is right. */
    static void assertSolved(int[][] g) throws Exception {
        for (int[] row : g) assertFalse(Arrays.stream(row).anyMatch(v -> v == 0));
        // The constructor rejects any repeat, so building a solver with budget 1 only checks the
        // filled grid and throws on a conflict.
        new SudokuSolver(g, 1);
    }

    @Test
    public void fillsEveryCellOfAnEmptySixteenBySixteenGrid() throws Exception {
        SudokuSolver solver = new SudokuSolver(new int[16][16], 100000);
        assertTrue(solver.solve());
        assertSolved(solver.grid);
        List<int[][]> found = new ArrayList<>();
        new SudokuSolver(new int[16][16], 100000).findSolutions(found);
        // An empty grid has far more solutions, and the list stopping at 3 without a TIMEOUT shows
        // findSolutions stops once it holds three.
        assertEquals(3, found.size());
        for (int[][] g : found) assertSolved(g);
    }

    @Test
    public void rejectsARepeatedDigitInARow() {
        int[][] g = grid(PUZZLE);
        // Row 0 already has 5 at column 0, so a 5 at column 2 repeats it; the message numbers rows
        // from 1.
        g[0][2] = 5;
        try {
            new SudokuSolver(g, 100000);
            fail("a repeated digit must be refused");
        } catch (Exception e) {
            assertEquals("Error data in row 1", e.getMessage());
        }
    }

    @Test
    public void stopsWithTimeoutPastTheBudget() throws Exception {
        List<int[][]> found = new ArrayList<>();
        try {
            // Fifty steps cannot finish a search of an empty grid, so the budget ends it first.
            new SudokuSolver(new int[9][9], 50).findSolutions(found);
            fail("an empty grid cannot be searched in 50 steps");
        } catch (Exception e) {
            assertEquals("TIMEOUT", e.getMessage());
        }
    }
}
