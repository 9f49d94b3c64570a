// Stand-in for the androidx.activity (callback, lifecycle owner) pair (renamed).
package app.dispatch;

import androidx.fragment.app.d0_2;
import androidx.lifecycle.s_2;

public final class OwnerCallbackBinding {
    public final d0_2 callback;
    public final s_2 owner;

    public OwnerCallbackBinding(d0_2 callback, s_2 owner) {
        this.callback = callback;
        this.owner = owner;
    }
}
