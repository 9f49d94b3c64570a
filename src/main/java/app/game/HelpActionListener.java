/*
 * Runs the action behind a help hint bubble: kind 1 moves GameHelpFragment back one tutorial step
 * and redraws it, while kind 0 and every other kind start a new game. GameHelpFragment creates
 * kind 1 for its back bubble and kind 2 for its play bubble.
 */
package app.game;

public final class HelpActionListener implements hint.HelpAction {
    public final int kind;
    public final GameHelpFragment helpFragment;

    public HelpActionListener(GameHelpFragment helpFragment, int kind) {
        this.kind = kind;
        this.helpFragment = helpFragment;

    }

    @Override
    public final void perform() {
        switch (this.kind) {
            case 0: {
                this.helpFragment.startNewGame();
                break;
            }
            case 1: {
                int helpStep = helpFragment.helpStep;
                // At step 0 nothing happens, so helpStep never drops below 0.
                if (helpStep > 0) {
                    helpFragment.helpStep = helpStep - 1;
                    helpFragment.refreshHelpStep();
                }
                break;
            }
            default: {
                this.helpFragment.startNewGame();
                break;
            }
        }
    }
}
