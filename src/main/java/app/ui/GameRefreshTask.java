package app.ui;

import app.solver.SolveResult;

// Runs on the main thread after a solve: clears the solving flag and hands the
// result to the fragment. Both modes do the same work.

public final class GameRefreshTask implements Runnable {

    /**
     * Posted when the solver could not be created; VALIDATION_RESULT is posted after a run. Both
     * are handled the same here.
     */
    final static int VALIDATION_SKIP = 0;
    final static int VALIDATION_RESULT = 1;

    public final int mode;
    public final GameFragment game;
    public final SolveResult result;

    public GameRefreshTask(GameFragment game, SolveResult result, int mode) {
        this.mode = mode;
        this.game = game;
        this.result = result;
    }

    @Override
    public final void run() {
        switch (mode) {
            case VALIDATION_SKIP: {
                GameFragment game = this.game;
                SolveResult r = this.result;
                // Cleared before onSolveResult runs, so the handler already sees solving as false.
                game.solving = false;
                game.onSolveResult(r);
                return;
            }
            default: {
                GameFragment game = this.game;
                SolveResult r = this.result;
                game.solving = false;
                game.onSolveResult(r);
                return;
            }
        }
    }
}
