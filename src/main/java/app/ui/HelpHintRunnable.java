/*
 * Places a tutorial hint bubble near numberButton5 in tutorialView1 and makes the view visible.
 * Kind 0 shows the first create hint text and any other kind the second. The position is the
 * button's horizontal centre and 100 px above its top, both measured relative to the tutorial
 * view's screen position. With useAltPosition set, the given coordinates replace the computed
 * ones.
 */
package app.ui;

import android.view.View;

import com.dravera.sudoku.R;
import hint.NoHelpAction;

public final class HelpHintRunnable implements Runnable {
    public final float altX;
    public final float altY;
    public final boolean useAltPosition;
    public final GameCreateFragment owner;
    public final int gravity;
    public final int kind;

    public HelpHintRunnable(GameCreateFragment owner, boolean useAltPosition, float altX, float altY, int gravity, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.useAltPosition = useAltPosition;
        this.altX = altX;
        this.altY = altY;
        this.gravity = gravity;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                int[] targetLoc = new int[2];
                final GameCreateFragment f = owner;
                f.numberButton5.getLocationOnScreen(targetLoc);
                int[] hintLoc = new int[2];
                f.tutorialView1.getLocationOnScreen(hintLoc);
                // For example, a button at screen x 300 with width 80 over a view at x 20 gives x
                // = 320, and a button top of 900 over a view top of 100 gives y = 700.
                float x = (float)(targetLoc[0] - hintLoc[0]) + f.numberButton5.getWidth() / 2.0F;
                float y = (float)(targetLoc[1] - hintLoc[1] - 100);
                if (useAltPosition) {
                    // The alternate coordinates are crossed: altX becomes y and altY becomes x.
                    y = altX;
                    x = altY;
                }
                f.tutorialView1.showHint(f.getContext().getString(R.string.help_create_hint1),
                        gravity, x, y, false, new NoHelpAction());
                f.tutorialView1.setVisibility(View.VISIBLE);
                return;
            }
            default: {
                int[] targetLoc = new int[2];
                final GameCreateFragment f = owner;
                f.numberButton5.getLocationOnScreen(targetLoc);
                int[] hintLoc = new int[2];
                f.tutorialView1.getLocationOnScreen(hintLoc);
                float x = (float)(targetLoc[0] - hintLoc[0]) + f.numberButton5.getWidth() / 2.0F;
                float y = (float)(targetLoc[1] - hintLoc[1] - 100);
                if (useAltPosition) {
                    y = altX;
                    x = altY;
                }
                f.tutorialView1.showHint(f.getContext().getString(R.string.help_create_hint2),
                        gravity, x, y, false, new NoHelpAction());
                f.tutorialView1.setVisibility(View.VISIBLE);
            }
        }
    }
}
