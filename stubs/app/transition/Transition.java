// Stand-in for androidx.transition Transition (renamed).
package app.transition;

import android.view.View;
import android.view.ViewGroup;

public class Transition {
    @Override
    public Transition clone() {
        // Gives null; androidx returns a copy.
        return null;
    }

    public void pause(View sceneRoot) {
    }

    public void playTransition(ViewGroup sceneRoot, boolean start) {
    }

    public void runAnimators() {
    }

    public void removeListener(TransitionListener listener) {
    }
}
