// Stand-in for the Google Mobile Ads full-screen content callback bridge (renamed).
package adclient;

import app.listeners.AdContentCallback;

public final class ContentCallbackBridge {
    public AdContentCallback callback;

    public ContentCallbackBridge(AdContentCallback a) {
        this.callback = a;
    }
}
