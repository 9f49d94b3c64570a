// Stand-in for AppCompat's OnBackInvokedCallback (renamed).
package app.startup2;

import android.window.OnBackInvokedCallback;

public final class BackInvokedCallback implements OnBackInvokedCallback {
    @Override
    public void onBackInvoked() {
    }
}
