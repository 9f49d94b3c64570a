/*
 * Kind 0 steps helpStep back by one and shows that step, doing nothing at step 0, so this path
 * never takes it below 0. Any other kind starts a new game.
 */
package app.ui;

import hint.HelpAction;

public final class HelpStepCallback implements HelpAction {
    public final GameCreateFragment owner;
    public final int kind;

    public HelpStepCallback(GameCreateFragment owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void perform() {
        switch (kind) {
            case 0: {
                final GameCreateFragment f = owner;
                if (f.helpStep > 0) {
                    --f.helpStep;
                    f.showHelpStep();
                }
                return;
            }
            default: {
                owner.startNewGame();
            }
        }
    }
}
