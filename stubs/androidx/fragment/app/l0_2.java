// Stand-in for AndroidX FragmentManager (R8 name l0_2).
package androidx.fragment.app;

import static androidx.fragment.app.t_2.ATTACHED;
import static androidx.fragment.app.t_2.CREATED;
import static androidx.fragment.app.t_2.INITIALIZING;
import static androidx.fragment.app.t_2.RESUMED;
import static androidx.fragment.app.t_2.STARTED;
import static androidx.fragment.app.t_2.VIEW_CREATED;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.ViewGroup;

import app.webkit.adapter.TaggedWrapper;

import java.util.ArrayDeque;
import java.util.ArrayList;

public class l0_2 {
    public final ArrayList<a_2> d = new ArrayList<>();
    public t_2 v;
    public FragmentHost t;
    public final TaggedWrapper l = new TaggedWrapper(this);
    public final ArrayDeque<i0> C = new ArrayDeque<>();
    public final FragmentStore c = new FragmentStore();

    private final ArrayDeque<Runnable> pending = new ArrayDeque<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable execPending = () -> x(true);
    private int hostState = INITIALIZING;
    private boolean executing;
    private boolean destroyed;

    public l0_2(y_2 activity, t_2 parent) {
        t = new FragmentHost(activity);
        v = parent;
    }

    public static boolean H(int level) {
        return Log.isLoggable("FragmentManager", level);
    }

    public t_2 A(int id) {
        for (int i = c.added.size() - 1; i >= 0; i--) {
            if (c.added.get(i).containerId == id) {
                return c.added.get(i);
            }
        }
        for (int i = c.active.size() - 1; i >= 0; i--) {
            if (c.active.get(i).containerId == id) {
                return c.active.get(i);
            }
        }
        return null;
    }

    public t_2 B(String tag) {
        if (tag == null) {
            return null;
        }
        for (int i = c.added.size() - 1; i >= 0; i--) {
            if (tag.equals(c.added.get(i).U)) {
                return c.added.get(i);
            }
        }
        for (int i = c.active.size() - 1; i >= 0; i--) {
            if (tag.equals(c.active.get(i).U)) {
                return c.active.get(i);
            }
        }
        return null;
    }

    public void v(Runnable action, boolean allowStateLoss) {
        if (destroyed) {
            if (allowStateLoss) {
                return;
            }
            throw new IllegalStateException("FragmentManager has been destroyed");
        }
        pending.add(action);
        handler.removeCallbacks(execPending);
        handler.post(execPending);
    }

    public boolean x(boolean allowStateLoss) {
        if (executing) {
            return false;
        }
        boolean didSomething = false;
        executing = true;
        try {
            Runnable action;
            while ((action = pending.poll()) != null) {
                action.run();
                didSomething = true;
            }
        } finally {
            executing = false;
        }
        return didSomething;
    }

    public void C() {
    }

    public void y(a_2 record, boolean allowStateLoss) {
        if (executing) {
            throw new IllegalStateException("FragmentManager is already executing transactions");
        }
        if (destroyed) {
            return;
        }
        executing = true;
        try {
            execute(record);
        } finally {
            executing = false;
        }
    }

    void execute(a_2 record) {
        for (a_2.Op op : record.ops) {
            t_2 fragment = op.fragment;
            if (op.cmd == a_2.REMOVE) {
                c.remove(fragment);
                continue;
            }
            if (fragment.O != null && fragment.O != this) {
                throw new IllegalStateException("Fragment " + fragment + " is already added to another FragmentManager");
            }
            if (op.cmd == a_2.REPLACE) {
                op.replaced.clear();
                for (t_2 old : new ArrayList<>(c.added)) {
                    if (old != fragment && old.containerId == op.containerId) {
                        op.replaced.add(old);
                        c.remove(old);
                    }
                }
            }
            fragment.containerId = op.containerId;
            if (op.tag != null) {
                fragment.U = op.tag;
            }
            c.add(fragment);
        }
        if (record.g) {
            d.add(record);
            nest(record, 1);
        }
        moveAll();
    }

    void popBackStack(int id, int flags) {
        int count = (flags & 1) != 0 ? d.size() : Math.min(1, d.size());
        for (int i = 0; i < count; i++) {
            a_2 record = d.remove(d.size() - 1);
            for (int j = record.ops.size() - 1; j >= 0; j--) {
                a_2.Op op = record.ops.get(j);
                if (op.cmd == a_2.REMOVE) {
                    c.add(op.fragment);
                } else {
                    c.remove(op.fragment);
                    for (t_2 old : op.replaced) {
                        c.add(old);
                    }
                }
            }
            nest(record, -1);
        }
        moveAll();
    }

    private static void nest(a_2 record, int delta) {
        for (a_2.Op op : record.ops) {
            op.fragment.backStackNesting += delta;
            for (t_2 old : op.replaced) {
                old.backStackNesting += delta;
            }
        }
    }

    ArrayList<Bundle> saveState() {
        ArrayList<Bundle> states = new ArrayList<>();
        for (t_2 fragment : c.added) {
            Bundle state = new Bundle();
            state.putString("class", fragment.getClass().getName());
            state.putString("tag", fragment.U);
            state.putInt("container", fragment.containerId);
            state.putBundle("args", fragment.f);
            states.add(state);
        }
        return states;
    }

    void restoreState(ArrayList<Bundle> states) {
        for (Bundle state : states) {
            try {
                t_2 fragment = (t_2) Class.forName(state.getString("class")).getDeclaredConstructor().newInstance();
                fragment.U = state.getString("tag");
                fragment.containerId = state.getInt("container");
                fragment.f = state.getBundle("args");
                c.add(fragment);
            } catch (ReflectiveOperationException e) {
                Log.w("FragmentManager", "Cannot restore fragment " + state.getString("class"), e);
            }
        }
    }

    void dispatch(int state) {
        hostState = state;
        boolean wasExecuting = executing;
        executing = true;
        try {
            moveAll();
        } finally {
            executing = wasExecuting;
        }
    }

    void dispatchDestroy() {
        destroyed = true;
        pending.clear();
        handler.removeCallbacks(execPending);
        dispatch(INITIALIZING);
    }

    private int expectedState(t_2 fragment) {
        if (fragment.added) {
            return hostState;
        }
        return fragment.backStackNesting > 0 ? Math.min(hostState, CREATED) : INITIALIZING;
    }

    private void moveAll() {
        ArrayList<t_2> fragments = new ArrayList<>(c.active);
        for (t_2 fragment : fragments) {
            if (expectedState(fragment) <= fragment.state) {
                moveTo(fragment, expectedState(fragment));
            }
        }
        for (t_2 fragment : fragments) {
            if (expectedState(fragment) > fragment.state) {
                moveTo(fragment, expectedState(fragment));
            }
        }
    }

    private void moveTo(t_2 f, int target) {
        while (f.state < target) {
            switch (f.state) {
                case INITIALIZING:
                    f.performAttach(t.e, this);
                    break;
                case ATTACHED:
                    f.performCreate();
                    break;
                case CREATED:
                    f.performCreateView(container(f));
                    break;
                case VIEW_CREATED:
                    f.performStart();
                    break;
                default:
                    f.performResume();
                    break;
            }
            f.state++;
        }
        while (f.state > target) {
            switch (f.state) {
                case RESUMED:
                    f.performPause();
                    break;
                case STARTED:
                    f.performStop();
                    break;
                case VIEW_CREATED:
                    f.performDestroyView();
                    break;
                case CREATED:
                    f.performDestroy();
                    break;
                default:
                    f.performDetach();
                    break;
            }
            f.state--;
        }
        if (f.state == INITIALIZING && !f.added) {
            c.active.remove(f);
        }
    }

    private ViewGroup container(t_2 f) {
        if (f.containerId == 0) {
            return null;
        }
        ViewGroup container = t.e.findViewById(f.containerId);
        if (container == null) {
            throw new IllegalArgumentException("No view found for id 0x" + Integer.toHexString(f.containerId)
                    + " for fragment " + f);
        }
        return container;
    }
}
