package app.game;

import android.view.View;

/**
 * Points the tutorial hint bubble at a number button. Step 0 and the default use button 6, step 1
 * uses button 5, and each shows its own text.
 */
public final class HintPopupRunnable implements Runnable {
    public final int step;
    public final GameHelpFragment helpFragment;
    public final int textSize;

    public HintPopupRunnable(GameHelpFragment helpFragment, int textSize, int step) {
        this.step = step;
        this.helpFragment = helpFragment;
        this.textSize = textSize;
    }

    @Override
    public final void run() {
        switch (this.step) {
            case 0:
                int[] array = new int[2];
                GameHelpFragment obj = this.helpFragment;
                obj.numberButton6.getLocationOnScreen(array);
                int[] array_p = new int[2];
                obj.hintBubble.getLocationOnScreen(array_p);
                // Button centre in the bubble's coordinates. A button at x=600 that is 100 wide,
                // with the bubble at x=0, gives 600 + 50 = 650.
                float endX = (array[0] - array_p[0]) + (obj.numberButton6.getWidth() / 2.0F);
                // The arrow ends at the button's top edge, measured from the bubble's top.
                float endY = array[1] - array_p[1];
                int textSize = this.textSize;
                obj.hintBubble.showHint(obj.getContext().getString(com.dravera.sudoku.R.string.help_select_number), textSize, endX, endY, true, new hint.NoHelpAction(10));
                obj.hintBubble.setVisibility(View.VISIBLE);
                break;
            case 1:
                int[] array2 = new int[2];
                GameHelpFragment obj_a = this.helpFragment;
                obj_a.numberButton5.getLocationOnScreen(array2);
                int[] array_p2 = new int[2];
                obj_a.hintBubble.getLocationOnScreen(array_p2);
                float endX2 = (array2[0] - array_p2[0]) + (obj_a.numberButton5.getWidth() / 2.0F);
                float endY2 = array2[1] - array_p2[1];
                int textSize2 = this.textSize;
                obj_a.hintBubble.showHint(obj_a.getContext().getString(com.dravera.sudoku.R.string.help_game_hint3), textSize2, endX2, endY2, true, new hint.NoHelpAction(10));
                obj_a.hintBubble.setVisibility(View.VISIBLE);
                break;
            // Any step other than 0 or 1 lands here; refreshHelpStep passes 2.
            default:
                int[] array3 = new int[2];
                GameHelpFragment obj_b = this.helpFragment;
                obj_b.numberButton6.getLocationOnScreen(array3);
                int[] array_p3 = new int[2];
                obj_b.hintBubble.getLocationOnScreen(array_p3);
                float endX3 = (array3[0] - array_p3[0]) + (obj_b.numberButton6.getWidth() / 2.0F);
                float endY3 = array3[1] - array_p3[1];
                int textSize3 = this.textSize;
                obj_b.hintBubble.showHint(obj_b.getContext().getString(com.dravera.sudoku.R.string.help_game_hint5), textSize3, endX3, endY3, true, new hint.NoHelpAction(10));
                obj_b.hintBubble.setVisibility(View.VISIBLE);
                break;
        }
    }
}
