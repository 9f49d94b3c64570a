/*
 * Backtracking Sudoku solver for an n×n grid, where 0 marks an empty cell and the box side is the
 * integer square root of n. loadGrid copies the input and fills row, column and box usage tables,
 * rejecting conflicting givens. solve and findSolutions then recurse: each step picks the empty
 * cell with the fewest candidates from those tables, places a value through setCell, and undoes it
 * on backtrack. iterationCount is a budget shared by the whole search, and passing maxIterations
 * throws "TIMEOUT".
 */
package app.solver;

import android.util.Log;

import java.util.List;

import app.time.DateTimeFormatUtil;

final public class SudokuSolver {

    public int[][] grid;
    public boolean[][] rowUsed;
    public boolean[][] colUsed;
    public boolean[][] boxUsed;
    public int size;
    public int boxSize;

    public boolean stopped;
    public int iterationCount;
    public int maxIterations;

    public SudokuSolver(int[][] gridJ, int maxItrJ) throws Exception {
        stopped = false;
        iterationCount = 0;
        maxIterations = 40000;
        loadGrid(gridJ);
        // The caller's limit replaces the default only after loadGrid, which never reads it.
        maxIterations = maxItrJ;
    }

    public static int[][] copyGrid(int[][] src) {
        if (src == null) return null;
        // The copy is square, src.length by src.length, which matches the grids that loadGrid
        // builds.
        final int[][] dst = new int[src.length][src.length];
        for (int i = 0; i < src.length; i++)
            System.arraycopy(src[i], 0, dst[i], 0, src[i].length);
        return dst;
    }

    public final boolean solve() throws Exception {
        // Resetting here gives each solve call its own budget. On success the grid keeps the
        // solution, because solveRecursive returns true without undoing its placements.
        iterationCount = 0;
        stopped = false;
        DateTimeFormatUtil.markStart();
        boolean res = solveRecursive();
        Log.d("", "res: " + res + " count= " + iterationCount + " maxIter: " + maxIterations);
        return res;
    }

    // Collects distinct solutions into out, stopping once three have been found
    public final void findSolutions(List<int[][]> out) throws Exception {

        // Every call, including the first, costs one step. With maxIterations 40000, the 40001st
        // call throws, and placements still on the stack are not undone, so grid and tables keep a
        // partial state.
        iterationCount++;


        if (iterationCount > maxIterations) {
            Log.d("", "TIMEOUT count: " + iterationCount + " maxIter: " + maxIterations);
            throw new Exception("TIMEOUT");
        }


        if (stopped) return;

        // Pick the empty cell with the fewest candidates; a cell has at most size of them
        int bestR = -1;
        int bestC = -1;
        int[] bestCandidates = null;
        // Starting one above size lets the first empty cell always win, because a cell has at most
        // size candidates.
        int bestCount = size + 1;

        for (int r = 0; r < size; r++) {
            for (int c = 0; c < size; c++) {
                if (grid[r][c] != 0) continue;
                int[] candidates = candidatesAt(r, c);
                // An empty cell with no candidates makes this branch a dead end, so the search
                // abandons it at once.
                if (candidates.length == 0) return;
                if (candidates.length < bestCount) {
                    bestCount = candidates.length;
                    bestR = r;
                    bestC = c;
                    bestCandidates = candidates;
                    // No cell can beat one candidate, because zero returns earlier, so both loops
                    // stop scanning.
                    if (bestCount == 1) break;
                }
            }
            if (bestCount == 1) break;
        }

        // No empty cell was found, so the grid is full; a snapshot is taken because backtracking
        // will clear these cells.
        if (bestR < 0) {
            final int[][] solution = copyGrid(grid);

            boolean isDuplicate = false;

            // Compares the snapshot cell by cell with each stored solution and skips it if an
            // identical grid is already in out.
            for (final int[][] existing : out) {
                boolean same = true;
                for (int r = 0; r < existing.length; r++) {
                    for (int c = 0; c < existing[r].length; c++) {
                        if (existing[r][c] != solution[r][c]) {
                            same = false;
                            break;
                        }
                    }
                    if (!same) break;
                }
                if (same) {
                    isDuplicate = true;
                    break;
                }
            }

            if (isDuplicate) return;

            out.add(solution);
            return;
        }

        for (int i = 0, len = bestCandidates.length; i < len; i++) {
            int val = bestCandidates[i];
            grid[bestR][bestC] = val;
            setCell(bestR, bestC, val, true, false);
            findSolutions(out);
            // After three solutions, the placement is undone and this frame returns; each ancestor
            // frame hits the same size check and unwinds the same way.
            if (out.size() >= 3) {
                setCell(bestR, bestC, val, false, false);
                grid[bestR][bestC] = 0;
                return;
            }
            // The table mark is cleared before the cell, so the next candidate scan sees this
            // value as free again.
            setCell(bestR, bestC, val, false, false);
            grid[bestR][bestC] = 0;
        }
    }

    /**
     * Returns true with the solved grid left in place, or false after undoing every placement this
     * frame made.
     */
    public final boolean solveRecursive() throws Exception {

        iterationCount++;


        if (iterationCount > maxIterations) {
            Log.d("", "TIMEOUT count: " + iterationCount + " maxIter: " + maxIterations);
            throw new Exception("TIMEOUT");
        }

        if (stopped) return false;

        int bestR = -1;
        int bestC = -1;
        int[] bestCandidates = null;
        int bestCount = size + 1;

        for (int r = 0; r < size; r++) {
            for (int c = 0; c < size; c++) {
                if (grid[r][c] != 0) continue;
                int[] candidates = candidatesAt(r, c);
                if (candidates.length == 0) return false;
                if (candidates.length < bestCount) {
                    bestCount = candidates.length;
                    bestR = r;
                    bestC = c;
                    bestCandidates = candidates;
                    if (bestCount == 1) break;
                }
            }
            if (bestCount == 1) break;
        }

        // No empty cell remains, so the grid is solved.
        if (bestR < 0) return true;

        for (int i = 0, len = bestCandidates.length; i < len; i++) {
            int val = bestCandidates[i];
            grid[bestR][bestC] = val;
            setCell(bestR, bestC, val, true, false);
            if (solveRecursive()) return true;
            setCell(bestR, bestC, val, false, false);
            grid[bestR][bestC] = 0;
        }

        return false;
    }

    public final void loadGrid(int[][] rawGrid) throws Exception {
        // Copies the input so the caller's array is not changed by solving; rows are read only up
        // to rawGrid.length.
        grid = new int[rawGrid.length][rawGrid.length];

        for (int r = 0; r < rawGrid.length; r++)
            for (int c = 0; c < rawGrid.length; c++)
                grid[r][c] = rawGrid[r][c];

        size = grid.length;
        // For size 9, boxSize is 3, and box indexes are computed as (row/3)*3 + col/3; for
        // example, cell (4,7) falls in box 1*3+2 = 5.
        boxSize = (int) Math.sqrt(size);
        rowUsed = new boolean[size][size];
        colUsed = new boolean[size][size];
        boxUsed = new boolean[size][size];

        for (int r = 0; r < grid.length; r++) {
            for (int c = 0; c < grid.length; c++) {
                int val = grid[r][c];
                // Validation is on, so a given that repeats in its row, column or box throws an
                // exception naming the 1-based position.
                if (val != 0) setCell(r, c, val, true, true);
            }
        }
    }

    // Marks or clears a value in the row, column and box tables; validate rejects conflicting givens
    public final void setCell(int row, int col, int value, boolean place, boolean validate) throws Exception {
        // value must be in 1..size because it indexes at value-1. With place false, the mark is
        // cleared, which is exact because a valid grid holds each value at most once per row,
        // column and box.
        if (validate) {
            if (rowUsed[row][value - 1]) {
                throw new Exception(String.format("%s %d", "Error data in row", row + 1));
            }
            if (colUsed[col][value - 1]) {
                throw new Exception(String.format("%s %d", "Error data in col", col + 1));
            }
            if (boxUsed[(row / boxSize) * boxSize + col / boxSize][value - 1]) {
                throw new Exception(String.format("%s [%d, %d]", "Error data in box", row + 1, col + 1));
            }
        }

        rowUsed[row][value - 1] = place;
        colUsed[col][value - 1] = place;
        boxUsed[(row / boxSize) * boxSize + col / boxSize][value - 1] = place;
    }

    /**
     * Returns in ascending order the values 1..size that the row, column and box tables all leave
     * free. For example, if row 0 already uses 5 and 9 and nothing else blocks, the result is 1–4
     * and 6–8.
     */
    public final int[] candidatesAt(int r, int c) {
        int[] temp = new int[size];
        int count = 0;

        for (int val = 1; val <= size; val++) {
            if (rowUsed[r][val - 1]) continue;
            if (colUsed[c][val - 1]) continue;
            if (boxUsed[(r / boxSize) * boxSize + c / boxSize][val - 1]) continue;
            temp[count++] = val;
        }

        // When no value is excluded, temp is already full, so it is returned without a trimmed
        // copy.
        if (count == size) return temp;

        final int[] candidates = new int[count];
        System.arraycopy(temp, 0, candidates, 0, count);

        return candidates;
    }

    public SudokuSolver() {
        super();
    }
}
