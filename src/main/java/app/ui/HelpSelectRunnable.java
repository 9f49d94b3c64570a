/*
 * Shows one tutorial hint in tutorialView1, anchored at a target chosen by kind. Kind 0 uses
 * numberButton6 with the select-number text, kind 1 uses numberButton5 with the third create hint,
 * and any other kind uses createGameButton with the fourth. Each branch takes the target's
 * horizontal centre and top edge relative to the tutorial view. It passes them to showHint with
 * the stored gravity, a true flag and a NoHelpAction, then makes the view visible. Unlike
 * HelpHintRunnable, there is no 100 px lift and no alternate position.
 */
package app.ui;

import android.view.View;

import com.dravera.sudoku.R;
import hint.NoHelpAction;

public final class HelpSelectRunnable implements Runnable {
    /**
     * Passed unchanged to showHint.
     */
    public final int gravity;
    public final GameCreateFragment owner;
    public final int kind;

    public HelpSelectRunnable(GameCreateFragment owner, int gravity, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.gravity = gravity;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                int[] targetLoc = new int[2];
                final GameCreateFragment f = owner;
                f.numberButton6.getLocationOnScreen(targetLoc);
                int[] hintLoc = new int[2];
                f.tutorialView1.getLocationOnScreen(hintLoc);
                // For example, a button at screen x 500 with width 60 over a view at x 0 gives x =
                // 530, and a top of 1200 over a view top of 200 gives y = 1000.
                float x = (float)(targetLoc[0] - hintLoc[0]) + f.numberButton6.getWidth() / 2.0F;
                float y = (float)(targetLoc[1] - hintLoc[1]);
                f.tutorialView1.showHint(f.getContext().getString(R.string.help_select_number),
                        gravity, x, y, true, new NoHelpAction());
                f.tutorialView1.setVisibility(View.VISIBLE);
                return;
            }
            case 1: {
                int[] targetLoc = new int[2];
                final GameCreateFragment f = owner;
                f.numberButton5.getLocationOnScreen(targetLoc);
                int[] hintLoc = new int[2];
                f.tutorialView1.getLocationOnScreen(hintLoc);
                float x = (float)(targetLoc[0] - hintLoc[0]) + f.numberButton5.getWidth() / 2.0F;
                float y = (float)(targetLoc[1] - hintLoc[1]);
                f.tutorialView1.showHint(f.getContext().getString(R.string.help_create_hint3),
                        gravity, x, y, true, new NoHelpAction());
                f.tutorialView1.setVisibility(View.VISIBLE);
                return;
            }
            default: {
                int[] targetLoc = new int[2];
                final GameCreateFragment f = owner;
                f.createGameButton.getLocationOnScreen(targetLoc);
                int[] hintLoc = new int[2];
                f.tutorialView1.getLocationOnScreen(hintLoc);
                float x = (float)(targetLoc[0] - hintLoc[0]) + f.createGameButton.getWidth() / 2.0F;
                float y = (float)(targetLoc[1] - hintLoc[1]);
                f.tutorialView1.showHint(f.getContext().getString(R.string.help_create_hint4),
                        gravity, x, y, true, new NoHelpAction());
                f.tutorialView1.setVisibility(View.VISIBLE);
            }
        }
    }
}
