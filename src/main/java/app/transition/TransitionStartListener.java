/*
 * Transition listener with two behaviours, chosen by the constructor. In mode 0 it runs the
 * target's animators when the observed transition ends. In mode 1 it treats target as a
 * TransitionSet: it starts the set on the first child start and ends it when runningCount reaches
 * zero. Both modes detach the listener when a transition ends.
 */
package app.transition;

public final class TransitionStartListener extends TransitionListener {

    // 0: runs the target once the observed transition ends; 1: tracks the start and end of a TransitionSet
    public final int mode;

    public Transition target;

    public TransitionStartListener(Transition transition) {
        super();
        this.mode = 0;

        this.target = transition;
    }

    public TransitionStartListener() {
        super();
        this.mode = 1;
    }

    @Override
    public void onTransitionStart(Transition transition) {
        switch (mode) {
            case 1:
                TransitionSet set = (TransitionSet) this.target;
                // The started flag makes start() run once, even when several children start.
                if (!set.started) {
                    set.start();
                    set.started = true;
                }
                break;
            default:
                break;
        }
    }

    @Override
    final public void onTransitionEnd(Transition transition) {
        switch (mode) {
            case 0:
                this.target.runAnimators();
                transition.removeListener(this);
                break;
            default:
                TransitionSet set = (TransitionSet) this.target;
                // Each child end decrements the count; with runningCount 3, the set ends on the
                // third end.
                if (--set.runningCount == 0) {
                    set.started = false;
                    set.end();
                }
                transition.removeListener(this);
                break;
        }
    }
}
