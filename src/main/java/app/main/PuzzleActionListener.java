/*
 * Carries out the export dialog's button actions on a fixed puzzle string. Mode 0 puts the string
 * on the clipboard as plain text labelled "sudoku" and confirms with a short toast, and any other
 * mode sends it through an ACTION_SEND chooser. Both modes use the dialog fragment for context and
 * string resources.
 */
package app.main;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.dravera.sudoku.R;

public final class PuzzleActionListener implements View.OnClickListener
{
    public final int mode;
    public final ExportPuzzleDialog dialog;
    public final String puzzle;

    public PuzzleActionListener(ExportPuzzleDialog dialog, String puzzle, int mode)
    {
        this.mode = mode;
        this.dialog = dialog;
        this.puzzle = puzzle;
    }

    @Override
    public final void onClick(View v) {
        if (mode == 0)
        {
            Fragment clipFragment = dialog;
            ClipboardManager clipboard = (ClipboardManager) clipFragment.requireContext()
                                                                       .getSystemService(android.content.Context.CLIPBOARD_SERVICE);
            // If the clipboard service is unavailable, nothing is copied and no toast appears.
            if (clipboard != null) {
                clipboard.setPrimaryClip(ClipData.newPlainText("sudoku", puzzle));
                Toast.makeText(clipFragment.requireContext(), R.string.export_puzzle_copied, Toast.LENGTH_SHORT)
                        .show();
            }
        }
        else
        {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_TEXT, puzzle);
            Fragment shareFragment = dialog;
            // The chooser lists apps that accept plain text and takes its title from
            // export_puzzle_share.
            shareFragment.startActivity(Intent.createChooser(intent, shareFragment.getString(R.string.export_puzzle_share)));
        }
    }
}
