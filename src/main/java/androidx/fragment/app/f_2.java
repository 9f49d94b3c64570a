package androidx.fragment.app;

import app.ui.GameFragment;

/**
 * The editor's clock (kind 7): adds a second and re-posts itself every second while the screen is
 * added.
 */
public final class f_2 implements Runnable {
    public final GameFragment<?> fragment;

    public f_2(GameFragment<?> fragment, int kind) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (!fragment.isAdded()) return;
        fragment.updateTimer(true);
        fragment.uiHandler.postDelayed(this, 1000L);
    }
}
