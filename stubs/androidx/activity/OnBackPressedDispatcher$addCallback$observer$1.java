// Stand-in for androidx.activity OnBackPressedDispatcher's per-callback lifecycle observer.
package androidx.activity;

import androidx.lifecycle.m_2;
import androidx.lifecycle.q_2;
import androidx.lifecycle.s_2;
import androidx.lifecycle.u_2;

import app.dispatch.DispatcherCallback;
import app.dispatch.OnBackPressedDispatcher;

public final class OnBackPressedDispatcher$addCallback$observer$1 implements q_2 {
    public final DispatcherCallback handler;
    public final OnBackPressedDispatcher dispatcher;
    public final u_2 lifecycle;

    public OnBackPressedDispatcher$addCallback$observer$1(DispatcherCallback handler,
            OnBackPressedDispatcher dispatcher, u_2 lifecycle) {
        this.handler = handler;
        this.dispatcher = dispatcher;
        this.lifecycle = lifecycle;
    }

    @Override
    public void a(s_2 source, m_2 event) {
        if (event == m_2.ON_START) {
            handler.setEnabled(true);
        } else if (event == m_2.ON_STOP) {
            handler.setEnabled(false);
        } else if (event == m_2.ON_DESTROY) {
            handler.remove();
            lifecycle.f(this);
        }
    }
}
