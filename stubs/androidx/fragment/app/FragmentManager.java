// Stand-in for AndroidX FragmentManager.
package androidx.fragment.app;

import static androidx.fragment.app.Fragment.ATTACHED;
import static androidx.fragment.app.Fragment.CREATED;
import static androidx.fragment.app.Fragment.INITIALIZING;
import static androidx.fragment.app.Fragment.RESUMED;
import static androidx.fragment.app.Fragment.STARTED;
import static androidx.fragment.app.Fragment.VIEW_CREATED;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.ViewGroup;

import app.webkit.adapter.TaggedWrapper;

import java.util.ArrayDeque;
import java.util.ArrayList;

public class FragmentManager {
    public final ArrayList<BackStackRecord> mBackStack = new ArrayList<>();
    public Fragment mParent;
    public FragmentHost mHost;
    public final TaggedWrapper mLifecycleCallbacksDispatcher = new TaggedWrapper(this);
    public final ArrayDeque<LaunchedFragmentInfo> mLaunchedFragments = new ArrayDeque<>();
    public final FragmentStore mFragmentStore = new FragmentStore();

    private final ArrayDeque<Runnable> pending = new ArrayDeque<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable execPending = () -> execPendingActions(true);
    private int hostState = INITIALIZING;
    private boolean executing;
    private boolean destroyed;

    public FragmentManager(FragmentActivity activity, Fragment parent) {
        mHost = new FragmentHost(activity);
        mParent = parent;
    }

    public static boolean isLoggingEnabled(int level) {
        return Log.isLoggable("FragmentManager", level);
    }

    public Fragment findFragmentById(int id) {
        for (int i = mFragmentStore.added.size() - 1; i >= 0; i--) {
            if (mFragmentStore.added.get(i).containerId == id) {
                return mFragmentStore.added.get(i);
            }
        }
        for (int i = mFragmentStore.active.size() - 1; i >= 0; i--) {
            if (mFragmentStore.active.get(i).containerId == id) {
                return mFragmentStore.active.get(i);
            }
        }
        return null;
    }

    public Fragment findFragmentByTag(String tag) {
        if (tag == null) {
            return null;
        }
        for (int i = mFragmentStore.added.size() - 1; i >= 0; i--) {
            if (tag.equals(mFragmentStore.added.get(i).mTag)) {
                return mFragmentStore.added.get(i);
            }
        }
        for (int i = mFragmentStore.active.size() - 1; i >= 0; i--) {
            if (tag.equals(mFragmentStore.active.get(i).mTag)) {
                return mFragmentStore.active.get(i);
            }
        }
        return null;
    }

    public void enqueueAction(Runnable action, boolean allowStateLoss) {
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

    /**
     * Re-entry returns false here, while AndroidX throws IllegalStateException when it is already
     * executing transactions.
     */
    public boolean execPendingActions(boolean allowStateLoss) {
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

    /**
     * Does nothing here, while AndroidX forces postponed transactions to run.
     */
    public void forcePostponedTransactions() {
    }

    public void execSingleAction(BackStackRecord record, boolean allowStateLoss) {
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

    void execute(BackStackRecord record) {
        for (BackStackRecord.Op op : record.ops) {
            Fragment fragment = op.fragment;
            if (op.cmd == BackStackRecord.REMOVE) {
                mFragmentStore.remove(fragment);
                continue;
            }
            if (fragment.mFragmentManager != null && fragment.mFragmentManager != this) {
                throw new IllegalStateException("Fragment " + fragment + " is already added to another FragmentManager");
            }
            if (op.cmd == BackStackRecord.REPLACE) {
                op.replaced.clear();
                for (Fragment old : new ArrayList<>(mFragmentStore.added)) {
                    if (old != fragment && old.containerId == op.containerId) {
                        op.replaced.add(old);
                        mFragmentStore.remove(old);
                    }
                }
            }
            fragment.containerId = op.containerId;
            if (op.tag != null) {
                fragment.mTag = op.tag;
            }
            mFragmentStore.add(fragment);
        }
        if (record.mAddToBackStack) {
            mBackStack.add(record);
            nest(record, 1);
        }
        moveAll();
    }

    /**
     * The id is ignored here. Flag bit 1 pops every entry and otherwise only the top one is
     * popped, while AndroidX pops down to the entry with a non-negative id.
     */
    void popBackStack(int id, int flags) {
        int count = (flags & 1) != 0 ? mBackStack.size() : Math.min(1, mBackStack.size());
        for (int i = 0; i < count; i++) {
            BackStackRecord record = mBackStack.remove(mBackStack.size() - 1);
            for (int j = record.ops.size() - 1; j >= 0; j--) {
                BackStackRecord.Op op = record.ops.get(j);
                if (op.cmd == BackStackRecord.REMOVE) {
                    mFragmentStore.add(op.fragment);
                } else {
                    mFragmentStore.remove(op.fragment);
                    for (Fragment old : op.replaced) {
                        mFragmentStore.add(old);
                    }
                }
            }
            nest(record, -1);
        }
        moveAll();
    }

    private static void nest(BackStackRecord record, int delta) {
        for (BackStackRecord.Op op : record.ops) {
            op.fragment.backStackNesting += delta;
            for (Fragment old : op.replaced) {
                old.backStackNesting += delta;
            }
        }
    }

    ArrayList<Bundle> saveState() {
        ArrayList<Bundle> states = new ArrayList<>();
        for (Fragment fragment : mFragmentStore.added) {
            Bundle state = new Bundle();
            state.putString("class", fragment.getClass().getName());
            state.putString("tag", fragment.mTag);
            state.putInt("container", fragment.containerId);
            state.putBundle("args", fragment.mArguments);
            states.add(state);
        }
        return states;
    }

    /**
     * A class that cannot be built is logged and skipped here, while AndroidX throws
     * Fragment.InstantiationException.
     */
    void restoreState(ArrayList<Bundle> states) {
        for (Bundle state : states) {
            try {
                Fragment fragment = (Fragment) Class.forName(state.getString("class")).getDeclaredConstructor().newInstance();
                fragment.mTag = state.getString("tag");
                fragment.containerId = state.getInt("container");
                fragment.mArguments = state.getBundle("args");
                mFragmentStore.add(fragment);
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

    private int expectedState(Fragment fragment) {
        if (fragment.added) {
            return hostState;
        }
        return fragment.backStackNesting > 0 ? Math.min(hostState, CREATED) : INITIALIZING;
    }

    private void moveAll() {
        ArrayList<Fragment> fragments = new ArrayList<>(mFragmentStore.active);
        for (Fragment fragment : fragments) {
            if (expectedState(fragment) <= fragment.state) {
                moveTo(fragment, expectedState(fragment));
            }
        }
        for (Fragment fragment : fragments) {
            if (expectedState(fragment) > fragment.state) {
                moveTo(fragment, expectedState(fragment));
            }
        }
    }

    private void moveTo(Fragment f, int target) {
        while (f.state < target) {
            switch (f.state) {
                case INITIALIZING:
                    f.performAttach(mHost.mActivity, this);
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
            mFragmentStore.active.remove(f);
        }
    }

    private ViewGroup container(Fragment f) {
        if (f.containerId == 0) {
            return null;
        }
        ViewGroup container = mHost.mActivity.findViewById(f.containerId);
        if (container == null) {
            throw new IllegalArgumentException("No view found for id 0x" + Integer.toHexString(f.containerId)
                    + " for fragment " + f);
        }
        return container;
    }
}
