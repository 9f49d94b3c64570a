/*
 * Starts a delayed transition on a FrameLayout scene root. The root is recorded in pendingViews
 * and a clone of the given or default transition is made. Transitions already running on the root
 * are paused; they are looked up in a map held per thread through a weak reference. When the root
 * has no current-scene tag, a listener holding the clone is registered for attach-state and
 * pre-draw events.
 */
package app.transition;

import android.widget.FrameLayout;

import com.dravera.sudoku.R;

import android.util.ArrayMap;
import trace.Tracer;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

abstract public class TransitionManager {

    public static final TransitionSet defaultTransition;

    public static final ThreadLocal runningTransitions;

    // Scene roots that already have a transition waiting to run
    public static final ArrayList pendingViews;

    static {
        // The default is a set of Fade(2), Explode and Fade(1), added in that order.
        TransitionSet set = new TransitionSet();
        set.transitions = new ArrayList();
        set.started = false;
        set.priority = 0;
        set.reversed = false;

        set.addTransition(new Fade(2));
        set.addTransition(new Explode());
        set.addTransition(new Fade(1));

        defaultTransition = set;
        runningTransitions = new ThreadLocal();
        pendingViews = new ArrayList();
    }

    /**
     * If the weakly held map was never created or has been collected, a new empty map is stored
     * for this thread, so callers always get a non-null map.
     */
    public static ArrayMap getRunningTransitions() {
        ThreadLocal threadLocal = runningTransitions;
        Reference reference = (WeakReference) threadLocal.get();
        if (reference != null) {
            ArrayMap map = (ArrayMap) reference.get();
            if (map != null) {
                return map;
            }
        }
        ArrayMap roots = new ArrayMap(0);
        threadLocal.set(new WeakReference(roots));
        return roots;
    }

    public TransitionManager() {
        super();
    }

    public static void beginDelayedTransition(FrameLayout sceneRoot, Transition transition) {
        // A root that is already pending or not yet laid out is ignored, so two delayed
        // transitions cannot stack on one root.
        if (!pendingViews.contains(sceneRoot) && sceneRoot.isLaidOut()) {
            pendingViews.add(sceneRoot);
            // Cloning keeps the shared default, or the caller's transition, from being changed by
            // this run.
            Transition transitionClone = (transition != null ? transition : defaultTransition).clone();

            ArrayList runningTransitions = (ArrayList) getRunningTransitions().get(sceneRoot);
            // Transitions already running on this root are paused before the new clone plays.
            if (runningTransitions != null && runningTransitions.size() > 0) {
                for (int i = 0, size = runningTransitions.size(); i < size; i++) {
                    ((Transition) runningTransitions.get(i)).pause(sceneRoot);
                }
            }

            transitionClone.playTransition(sceneRoot, true);

            // Only schedule the transition when no scene is attached to the root
            if (sceneRoot.getTag(R.id.transition_current_scene) == null) {
                sceneRoot.setTag(R.id.transition_current_scene, null);

                // The listener gets the clone and the root before it is registered for both
                // callbacks.
                TransitionAttachListener listener = new TransitionAttachListener();
                listener.transition = transitionClone;
                listener.sceneRoot = sceneRoot;

                sceneRoot.addOnAttachStateChangeListener(listener);
                sceneRoot.getViewTreeObserver().addOnPreDrawListener(listener);
            } else {
                Tracer.dump();
            }

        }
    }

}
