// Stand-in for AndroidX Fragment (R8 name t_2).
package androidx.fragment.app;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.m_2;
import androidx.lifecycle.s_2;
import androidx.lifecycle.u_2;
import androidx.lifecycle.v0_2;

import java.util.UUID;

public class t_2 implements s_2, v0_2 {
    static final int INITIALIZING = 0, ATTACHED = 1, CREATED = 2, VIEW_CREATED = 3, STARTED = 4, RESUMED = 5;

    public Bundle f;
    public String U;
    public boolean Z;
    public l0_2 O;
    public View b0;

    final String who = UUID.randomUUID().toString();
    int state = INITIALIZING;
    int containerId;
    int backStackNesting;
    boolean added;
    y_2 host;
    private l0_2 childManager;
    private final u_2 lifecycle = new u_2(this);
    private ViewModelStore store;

    public t_2() {
    }

    public void A() {
    }

    public void B(int requestCode, int resultCode, Intent data) {
    }

    public void C() {
    }

    public void D(Context context) {
    }

    public void E(Bundle savedInstanceState) {
    }

    public View F(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void G() {
    }

    public void H() {
    }

    public void K() {
    }

    public void L() {
    }

    public void N() {
    }

    public void O() {
    }

    public void P(Bundle savedInstanceState) {
    }

    public y_2 m() {
        return host;
    }

    public l0_2 n() {
        if (childManager == null) {
            childManager = new l0_2(host, this);
        }
        return childManager;
    }

    public Context o() {
        return host;
    }

    public l0_2 q() {
        if (O == null) {
            throw new IllegalStateException("Fragment " + this + " not associated with a fragment manager.");
        }
        return O;
    }

    public Resources r() {
        return U().getResources();
    }

    public String s(int resId) {
        return r().getString(resId);
    }

    public String t(Object[] formatArgs, int resId) {
        return r().getString(resId, formatArgs);
    }

    public boolean x() {
        return host != null && added;
    }

    public y_2 S() {
        if (host == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to an activity.");
        }
        return host;
    }

    public Bundle T() {
        if (f == null) {
            throw new IllegalStateException("Fragment " + this + " does not have any arguments.");
        }
        return f;
    }

    public Context U() {
        return S();
    }

    public View V() {
        if (b0 == null) {
            throw new IllegalStateException("Fragment " + this + " did not return a View from onCreateView() or this was called before onCreateView().");
        }
        return b0;
    }

    public void Y(Bundle args) {
        f = args;
    }

    public void a0(Intent intent) {
        S().startActivity(intent);
    }

    @Override
    public u_2 k() {
        return lifecycle;
    }

    @Override
    public ViewModelStore f() {
        if (store == null) {
            store = new ViewModelStore();
        }
        return store;
    }

    void performAttach(y_2 activity, l0_2 manager) {
        host = activity;
        O = manager;
        Z = false;
        D(activity);
    }

    void performCreate() {
        Z = false;
        E(null);
        lifecycle.handleLifecycleEvent(m_2.ON_CREATE);
    }

    void performCreateView(ViewGroup container) {
        Z = false;
        b0 = F(host.getLayoutInflater(), container, null);
        if (b0 != null && container != null) {
            container.addView(b0);
        }
        Z = false;
        P(null);
        Z = false;
        A();
    }

    void performStart() {
        Z = false;
        N();
        lifecycle.handleLifecycleEvent(m_2.ON_START);
    }

    void performResume() {
        Z = false;
        L();
        lifecycle.handleLifecycleEvent(m_2.ON_RESUME);
    }

    void performPause() {
        lifecycle.handleLifecycleEvent(m_2.ON_PAUSE);
        Z = false;
        K();
    }

    void performStop() {
        lifecycle.handleLifecycleEvent(m_2.ON_STOP);
        Z = false;
        O();
    }

    void performDestroyView() {
        Z = false;
        H();
        if (b0 != null && b0.getParent() instanceof ViewGroup) {
            ((ViewGroup) b0.getParent()).removeView(b0);
        }
        b0 = null;
    }

    void performDestroy() {
        lifecycle.handleLifecycleEvent(m_2.ON_DESTROY);
        Z = false;
        G();
        if (store != null) {
            store.a();
            store = null;
        }
    }

    void performDetach() {
        host = null;
        O = null;
    }
}
