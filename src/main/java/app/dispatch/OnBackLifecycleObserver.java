package app.dispatch;

import android.window.OnBackInvokedDispatcher;

import androidx.lifecycle.m_2;
import androidx.lifecycle.q_2;
import androidx.lifecycle.s_2;

public final class OnBackLifecycleObserver implements q_2 {
    public final OnBackPressedDispatcher dispatcher;
    public final DispatchActivity activity;

    /**
     * Hands the activity's {@link OnBackInvokedDispatcher} to the dispatcher once the activity is created.
     */
    public OnBackLifecycleObserver(OnBackPressedDispatcher dispatcher, DispatchActivity activity) {
        this.dispatcher = dispatcher;
        this.activity = activity;
    }

    @Override
    public final void a(s_2 source, m_2 event) {
        // Only ON_CREATE is acted on; other events leave the dispatcher's OnBackInvokedDispatcher
        // unchanged.
        if (event == m_2.ON_CREATE) {
            OnBackInvokedDispatcher onBackDispatcher = this.activity.getOnBackInvokedDispatcher();
            dispatcher.setOnBackInvokedDispatcher(onBackDispatcher);
        }
    }
}
