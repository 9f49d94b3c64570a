// Stand-in for androidx.transition TransitionListenerAdapter (renamed).
package app.transition;

public class TransitionListener {
    public void onTransitionStart(Transition transition) {
    }

    public void onTransitionEnd(Transition transition) {
    }
}
