package app.ui;

import app.ui.GameFragment;

/**
 * The editor's clock (kind 7): adds a second and re-posts itself every second while the screen is
 * added.
 */
public final class EditorTickRunnable implements Runnable {
    public final GameFragment fragment;

    public EditorTickRunnable(GameFragment fragment, int kind) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (!fragment.isAdded()) return;
        fragment.updateTimer(true);
        fragment.uiHandler.postDelayed(this, 1000L);
    }
}
