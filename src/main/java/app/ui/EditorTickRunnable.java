/*
 * Each run adds a second to the editor's clock and posts the same instance again one second later.
 * The chain stops once the fragment is detached.
 */
package app.ui;

import app.ui.GameFragment;

/**
 * The editor's clock: adds a second and re-posts itself every second while the screen is
 * added.
 */
public final class EditorTickRunnable implements Runnable {
    public final GameFragment fragment;

    public EditorTickRunnable(GameFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (!fragment.isAdded()) return;
        fragment.updateTimer(true);
        // Post this only once: every posting re-posts itself, so two postings would tick twice a
        // second.
        fragment.uiHandler.postDelayed(this, 1000L);
    }
}
