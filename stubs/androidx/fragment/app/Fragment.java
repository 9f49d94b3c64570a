// Stand-in for AndroidX Fragment.
package androidx.fragment.app;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ViewModelStoreOwner;

import java.util.UUID;

public class Fragment implements LifecycleOwner, ViewModelStoreOwner {
    static final int INITIALIZING = 0, ATTACHED = 1, CREATED = 2, VIEW_CREATED = 3, STARTED = 4, RESUMED = 5;

    public Bundle mArguments;
    public String mTag;
    /**
     * No callback here sets mCalled and no perform method checks it. In AndroidX the base
     * callbacks set it, and a missing super call throws SuperNotCalledException.
     */
    public boolean mCalled;
    public FragmentManager mFragmentManager;
    public View mView;

    final String who = UUID.randomUUID().toString();
    int state = INITIALIZING;
    int containerId;
    int backStackNesting;
    boolean added;
    FragmentActivity host;
    private FragmentManager childManager;
    private final LifecycleRegistry lifecycle = new LifecycleRegistry(this);
    private ViewModelStore store;

    public Fragment() {
    }

    public void onActivityCreated() {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onAttach() {
    }

    /**
     * Empty here, while in AndroidX it sets mCalled and, with an activity host, calls
     * onAttach(Activity).
     */
    public void onAttach(Context context) {
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void onDestroy() {
    }

    public void onDestroyView() {
    }

    public void onPause() {
    }

    public void onResume() {
    }

    public void onStart() {
    }

    public void onStop() {
    }

    /**
     * Gets only a saved state, always null from performCreateView, while AndroidX's
     * onViewCreated(View, Bundle) also receives the created view.
     */
    public void onViewCreated(Bundle savedInstanceState) {
    }

    public FragmentActivity getActivity() {
        return host;
    }

    public FragmentManager getChildFragmentManager() {
        if (childManager == null) {
            childManager = new FragmentManager(host, this);
        }
        return childManager;
    }

    public Context getContext() {
        return host;
    }

    public FragmentManager getParentFragmentManager() {
        if (mFragmentManager == null) {
            throw new IllegalStateException("Fragment " + this + " not associated with a fragment manager.");
        }
        return mFragmentManager;
    }

    public Resources getResources() {
        return requireContext().getResources();
    }

    public String getString(int resId) {
        return getResources().getString(resId);
    }

    /**
     * The format arguments come first here, the reverse of AndroidX's getString(int, Object...).
     */
    public String getString(Object[] formatArgs, int resId) {
        return getResources().getString(resId, formatArgs);
    }

    public boolean isAdded() {
        return host != null && added;
    }

    public FragmentActivity requireActivity() {
        if (host == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to an activity.");
        }
        return host;
    }

    public Bundle requireArguments() {
        if (mArguments == null) {
            throw new IllegalStateException("Fragment " + this + " does not have any arguments.");
        }
        return mArguments;
    }

    public Context requireContext() {
        return requireActivity();
    }

    public View requireView() {
        if (mView == null) {
            throw new IllegalStateException("Fragment " + this + " did not return a View from onCreateView() or this was called before onCreateView().");
        }
        return mView;
    }

    public void setArguments(Bundle args) {
        mArguments = args;
    }

    public void startActivity(Intent intent) {
        requireActivity().startActivity(intent);
    }

    @Override
    public LifecycleRegistry getLifecycle() {
        return lifecycle;
    }

    @Override
    public ViewModelStore getViewModelStore() {
        if (store == null) {
            store = new ViewModelStore();
        }
        return store;
    }

    void performAttach(FragmentActivity activity, FragmentManager manager) {
        host = activity;
        mFragmentManager = manager;
        mCalled = false;
        onAttach(activity);
    }

    void performCreate() {
        mCalled = false;
        // Always passes null, so a fragment recreated by restoreState never sees saved state,
        // while AndroidX passes the saved instance state.
        onCreate(null);
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
    }

    void performCreateView(ViewGroup container) {
        mCalled = false;
        mView = onCreateView(host.getLayoutInflater(), container, null);
        if (mView != null && container != null) {
            container.addView(mView);
        }
        mCalled = false;
        onViewCreated(null);
        mCalled = false;
        onActivityCreated();
    }

    void performStart() {
        mCalled = false;
        onStart();
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_START);
    }

    void performResume() {
        mCalled = false;
        onResume();
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
    }

    void performPause() {
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
        mCalled = false;
        onPause();
    }

    void performStop() {
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        mCalled = false;
        onStop();
    }

    void performDestroyView() {
        mCalled = false;
        onDestroyView();
        if (mView != null && mView.getParent() instanceof ViewGroup) {
            ((ViewGroup) mView.getParent()).removeView(mView);
        }
        mView = null;
    }

    void performDestroy() {
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
        mCalled = false;
        onDestroy();
        if (store != null) {
            store.clear();
            store = null;
        }
    }

    void performDetach() {
        host = null;
        mFragmentManager = null;
    }
}
