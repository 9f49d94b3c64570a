/*
 * Shows one step of the help tutorial's hint bubble, with its arrow placed relative to
 * numberButton5 and the text and follow-up chosen by mode. Each mode reads the on-screen positions
 * of numberButton5 and hintBubble and turns them into bubble-relative arrow coordinates. The fixed
 * coordinates from the constructor may replace these. Mode 1 shows hint6 for one and a half times
 * the duration and attaches a HelpActionListener with code 0. The other modes show hint1, hint2 or
 * hint4 for the given duration with a NoHelpAction.
 */
package app.game;

import android.view.View;

import com.dravera.sudoku.R;
import hint.NoHelpAction;

/**
 * Shows one hint bubble of the {@link GameHelpFragment} tutorial.
 *
 * <p>The {@code mode} selects the hint text. The bubble's arrow points above the
 * number button, or at the fixed position when {@code useFixedPosition} is set.</p>
 *
 * @see GameHelpFragment
 */
public final class HelpHintTask implements Runnable
{
    /**
     * The tutorial fragment that supplies numberButton5, hintBubble and the context for the hint
     * strings.
     */
    public final GameHelpFragment game;

    /**
     * When true, the measured arrow position is replaced by fixedX and fixedY.
     */
    public final boolean useFixedPosition;

    public final float fixedY;

    public final float fixedX;

    public final int duration;

    public final int mode;

    /**
     * The constructor takes y before x; DemoPuzzleTask passes its own x and y in that order, so
     * its x lands in fixedY and its y in fixedX.
     */
    public HelpHintTask(GameHelpFragment game , boolean useFixedPosition, float fixedY, float fixedX, int duration, int mode){
        this.mode = mode;
        this.game= game;
        this.useFixedPosition=useFixedPosition;
        this.fixedY=fixedY;
        this.fixedX=fixedX;
        this.duration = duration;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0: {

                int[] numLocation = new int[2];
                GameHelpFragment target = game;

                target.numberButton5.getLocationOnScreen( numLocation );

                int[] bubbleLocation = new int[2];
                target.hintBubble.getLocationOnScreen( bubbleLocation );

                // The horizontal offset of the button's centre from the bubble's left edge. For
                // example, a button at 300 with width 120 and a bubble at 40 give 300 − 40 + 60 =
                // 320.
                float arrowX = numLocation[0] - bubbleLocation[0] + target.numberButton5.getWidth() / 2f;
                // The point 100 px above the button's top, measured from the bubble's top. For
                // example, a button top of 1500 and a bubble top of 900 give 500.
                float arrowY = numLocation[1] - bubbleLocation[1] - 100;
                // The position is measured first and then discarded when the fixed position is
                // requested.
                if (useFixedPosition) {
                    arrowX = fixedX;
                    arrowY = fixedY;
                }

                target.hintBubble.showHint(target.getContext().getString( R.string.help_game_hint1 ), duration, arrowX, arrowY, false, new NoHelpAction() );
                target.hintBubble.setVisibility( View.VISIBLE );
                return;
            }
            case 1: {
                int[] numLocation = new int[2];
                GameHelpFragment target = game;

                target.numberButton5.getLocationOnScreen( numLocation );

                int[] bubbleLocation = new int[2];
                target.hintBubble.getLocationOnScreen( bubbleLocation );

                float arrowX = numLocation[0] - bubbleLocation[0] + target.numberButton5.getWidth() / 2f;
                float arrowY = numLocation[1] - bubbleLocation[1] - 100;

                if (useFixedPosition) {
                    arrowX = fixedX;
                    arrowY = fixedY;
                }

                // Integer arithmetic: a duration of 1000 gives 1500, and 1001 gives 3003 / 2 =
                // 1501. Only this mode attaches a follow-up listener.
                target.hintBubble.showHint( target.getContext().getString(R.string.help_game_hint6), 3 * duration/2, arrowX, arrowY, false, new HelpActionListener( target, 0 ) );
                target.hintBubble.setVisibility( View.VISIBLE );
                return;
            }
            case 2: {
                int[] numLocation = new int[2];
                GameHelpFragment target = game;

                target.numberButton5.getLocationOnScreen( numLocation );

                int[] bubbleLocation = new int[2];
                target.hintBubble.getLocationOnScreen( bubbleLocation );

                float arrowX = numLocation[0] - bubbleLocation[0] + target.numberButton5.getWidth() / 2f;
                float arrowY = numLocation[1] - bubbleLocation[1] - 100;
                if (useFixedPosition) {
                    arrowX = fixedX;
                    arrowY = fixedY;
                }

                target.hintBubble.showHint( target.getContext().getString(R.string.help_game_hint2), duration, arrowX, arrowY, false, new NoHelpAction() );
                target.hintBubble.setVisibility( View.VISIBLE );
                return;
            }
            // Every mode other than 0, 1 and 2, negatives included, shows the hint4 text.
            default: {
                int[] numLocation = new int[2];
                GameHelpFragment target = game;

                target.numberButton5.getLocationOnScreen( numLocation );

                int[] bubbleLocation = new int[2];
                target.hintBubble.getLocationOnScreen( bubbleLocation );

                float arrowX = numLocation[0] - bubbleLocation[0] + target.numberButton5.getWidth() / 2f;
                float arrowY = numLocation[1] - bubbleLocation[1] - 100;
                if (useFixedPosition) {
                    arrowX = fixedX;
                    arrowY = fixedY;
                }

                target.hintBubble.showHint( target.getContext().getString(R.string.help_game_hint4), duration, arrowX, arrowY, false, new NoHelpAction() );
                target.hintBubble.setVisibility( View.VISIBLE );
                return;
            }
        }
    }
}
