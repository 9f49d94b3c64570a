package app.game;

import android.util.Log;
import android.view.View;

import app.db.BackgroundExecutor;
import app.listeners.CellState;
import app.solver.SudokuSolver;

/**
 * Demo puzzle task of the {@link GameHelpFragment} tutorial.
 *
 * <p>Any mode but 0 solves the demo grid in the background and posts a mode 0 task
 * with the solution. Mode 0 fills the board with the solved grid, marks row 1,
 * column 7 and the cell (7, 1), and shows the next hint.</p>
 *
 * @see GameHelpFragment
 */
public final class DemoPuzzleTask implements Runnable
{
    public final GameHelpFragment game;

    public final boolean animate;

    public final float x;

    public final float y;

    public final int delay;

    public final int mode;

    public final int[][] grid;

    public DemoPuzzleTask(GameHelpFragment game, int[][] grid, boolean animate, float x, float y, int delay, int mode){
        this.mode = mode;
        this.game= game;
        this.grid=grid;
        this.animate=animate;
        this.x=x;
        this.y=y;
        this.delay=delay;
    }

    @Override
    public void run() {
        switch (mode){
            case 0:{
                GameHelpFragment game = this.game;
                // The result may arrive after the fragment is gone; then nothing is touched.
                if (!game.isAdded() || game.getContext()==null) {
                    return;
                }

                // Replace the board's cells with the solved grid.
                if (game.board!=null && this.grid!=null) {
                    // Only a solution replaces the cells; with a null grid the old cells stay, but
                    // the marks and the next hint below still apply.
                    game.board.cells.clear();
                    for (int y = 0; y < this.grid.length; y++) {
                        // The inner loop also runs to grid.length, so the grid must be square.
                        for (int x = 0; x < this.grid.length; x++) {
                            // x indexes within grid[y] and y selects the row array.
                            game.board.addCell(new CellState(x,y,this.grid[y][x],1 ));
                        }
                    }
                }
                if (game.board!=null) {

                    for (int index = 0; index < game.board.cells.size(); index++) {
                        CellState candidate = game.board.cells.get(index);
                        // Mark every cell of row 1 and of column 7.
                        if (candidate.boardIndex==1 || candidate.cellIndex==7) {
                            candidate.isError = true;
                        }
                    }

                    // Mark the cell where row 1 and column 7 meet.
                    CellState selectedCell = game.board.getCell(7, 1);

                    if (selectedCell!=null) selectedCell.isFixed = true;

                    // Show the next hint.
                    game.postToView( game.numberButton5, new HelpHintTask(game, animate, x, y, delay, 1));


                    View gameView = game.gameView;
                    if (gameView != null) {
                        gameView.invalidate();
                    }
                }
                return;
            }

            default:
                int[][] solution = null;

                try{
                    SudokuSolver solver = new SudokuSolver(grid, 40000);
                    if (solver.solve()) {
                        // solution stays null when solve() returns false or throws.
                        solution = SudokuSolver.copyGrid(solver.grid);
                    }

                }catch (Exception ex){
                    Log.e("LOG_GAME_HELP","solveDemoAsync failed", ex);
                }

                // Posted in every outcome, so the mode 0 task always runs, possibly with a null
                // grid.
                BackgroundExecutor.handler.post(new DemoPuzzleTask(this.game, solution, animate, x, y, delay, 0));
                break;
        }
    }
}
