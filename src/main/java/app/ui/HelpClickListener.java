/*
 * Handles taps in the create-game tutorial. Kind 0 starts a new game. Any other kind reads the
 * digit from the view's tag and advances helpStep only on the expected press: 6 at step 1 gives
 * step 2, and 1 or 5 at step 3 gives step 4 and stores the digit as hintNumber. showHelpStep then
 * runs for every tagged press.
 */
package app.ui;

import android.util.Log;
import android.view.View;

import app.util.AppUtils;

public final class HelpClickListener implements View.OnClickListener {
    public final GameCreateFragment owner;
    public final int kind;

    public HelpClickListener(GameCreateFragment owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                owner.startNewGame();
                return;
            }
            default: {
                final GameCreateFragment f = owner;
                if (view != null && view.getTag() != null) {
                    int number = AppUtils.parseIntOrNull(view.getTag().toString());
                    Log.d("LOG_HELP", "Click " + number);
                    if (f.helpStep == 1 && number == 6) {
                        f.helpStep = 2;
                    } else if (f.helpStep == 3 && (number == 1 || number == 5)) {
                        f.helpStep = 4;
                        f.hintNumber = number;
                    }
                    f.showHelpStep();
                }
            }
        }
    }
}
