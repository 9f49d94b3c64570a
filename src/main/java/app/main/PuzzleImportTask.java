/*
 * Does slow work off the main thread and posts both outcomes back to it, so the dialog and toast
 * are touched only there.
 */
package app.main;

import android.widget.Toast;

import androidx.fragment.app.Fragment;

import app.db.BackgroundExecutor;
import app.dispatch.ImportListener;
import app.main.ImportPuzzleDialog;
import androidx.appcompat.app.AlertDialog;
import app.util2.AppUtils;

import com.dravera.sudoku.R;

/**
 * Puzzle import from the import dialog, run in the background: stores the puzzle as a new
 * game, then on the main thread closes the dialog and hands the game id to the dialog's loader.
 * On failure the error is shown and Load is enabled again.
 */
public final class PuzzleImportTask implements Runnable {
    public final Fragment fragment;
    public final String puzzle;
    public final AlertDialog host;

    public PuzzleImportTask(Fragment fragment, String puzzle, AlertDialog host) {
        this.fragment = fragment;
        this.puzzle = puzzle;
        this.host = host;
    }

    @Override
    public void run() {
        try {
            int gameId = AppUtils.solveSudoku(puzzle);
            BackgroundExecutor.handler.post(() -> {
                // The dialog closes before the loader opens the game.
                host.dismiss();
                // fragment must be an ImportPuzzleDialog; a missing loader means the game is
                // stored but not opened.
                ImportListener loader = ((ImportPuzzleDialog) fragment).loader;
                if (loader != null) loader.onGameImported(gameId);
            });
        } catch (Exception e) {
            // The message is read on the worker thread and may be null.
            String message = e.getMessage();
            BackgroundExecutor.handler.post(() -> {
                // The toast is shown only while the fragment still has a context.
                if (fragment.getContext() != null) {
                    Toast.makeText(fragment.requireContext(), fragment.getString(new Object[]{message}, R.string.import_puzzle_error),
                            Toast.LENGTH_LONG).show();
                }
                // Load is enabled again so the user can retry after an error.
                host.alert.positiveButton.setEnabled(true);
            });
        }
    }
}
