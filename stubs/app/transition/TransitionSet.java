// Stand-in for androidx.transition TransitionSet (renamed).
package app.transition;

import java.util.ArrayList;

public class TransitionSet extends Transition {
    public ArrayList transitions;
    public boolean started;
    public boolean reversed;
    public int priority;
    public int runningCount;

    /**
     * Adds nothing, unlike TransitionSet.addTransition, which appends the transition to its list.
     */
    public void addTransition(Transition transition) {
    }

    public void start() {
    }

    public void end() {
    }
}
