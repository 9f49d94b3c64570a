/*
 * Shows the tutorial popup that points at a number button, chosen by step: 0 points at button 6, 1
 * at button 5, and every other value at button 6, each with its own string. GameHelpFragment posts
 * it from refreshHelpStep steps 1, 3 and 5 with step 0, 1 and 2, so it runs after that method has
 * hidden hintBubble and filled the board. Each branch converts the button's screen position into
 * hintBubble's own coordinates, passes the top centre of the button to showHint, and then makes
 * hintBubble visible again. textSize is the fontSize that refreshHelpStep computes from the
 * shorter screen side.
 */
package app.game;

import android.view.View;
import hint.NoHelpAction;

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
                int[] buttonLocation = new int[2];
                helpFragment.numberButton6.getLocationOnScreen(buttonLocation);
                int[] bubbleLocation = new int[2];
                helpFragment.hintBubble.getLocationOnScreen(bubbleLocation);
                // Both locations are on-screen, so subtracting gives overlay coordinates: with the
                // button at (600, 1700), width 100, and hintBubble at (0, 200), endX = 600 - 0 +
                // 50 = 650 and endY = 1700 - 200 = 1500.
                float endX = (buttonLocation[0] - bubbleLocation[0]) + (helpFragment.numberButton6.getWidth() / 2.0F);
                float endY = buttonLocation[1] - bubbleLocation[1];
                helpFragment.hintBubble.showHint(helpFragment.getContext().getString(com.dravera.sudoku.R.string.help_select_number), textSize, endX, endY, true, new NoHelpAction());
                // refreshHelpStep set hintBubble to GONE, so the popup appears only once this line
                // runs.
                helpFragment.hintBubble.setVisibility(View.VISIBLE);
                break;
            case 1:
                int[] buttonLocation2 = new int[2];
                helpFragment.numberButton5.getLocationOnScreen(buttonLocation2);
                int[] bubbleLocation2 = new int[2];
                helpFragment.hintBubble.getLocationOnScreen(bubbleLocation2);
                float endX2 = (buttonLocation2[0] - bubbleLocation2[0]) + (helpFragment.numberButton5.getWidth() / 2.0F);
                float endY2 = buttonLocation2[1] - bubbleLocation2[1];
                helpFragment.hintBubble.showHint(helpFragment.getContext().getString(com.dravera.sudoku.R.string.help_game_hint3), textSize, endX2, endY2, true, new NoHelpAction());
                helpFragment.hintBubble.setVisibility(View.VISIBLE);
                break;
            default:
                int[] buttonLocation3 = new int[2];
                helpFragment.numberButton6.getLocationOnScreen(buttonLocation3);
                int[] bubbleLocation3 = new int[2];
                helpFragment.hintBubble.getLocationOnScreen(bubbleLocation3);
                float endX3 = (buttonLocation3[0] - bubbleLocation3[0]) + (helpFragment.numberButton6.getWidth() / 2.0F);
                float endY3 = buttonLocation3[1] - bubbleLocation3[1];
                helpFragment.hintBubble.showHint(helpFragment.getContext().getString(com.dravera.sudoku.R.string.help_game_hint5), textSize, endX3, endY3, true, new NoHelpAction());
                helpFragment.hintBubble.setVisibility(View.VISIBLE);
                break;
        }
    }
}
