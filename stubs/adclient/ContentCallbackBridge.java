// Stand-in for the Google Mobile Ads full-screen content callback bridge (renamed).
package adclient;

import com.google.ads.mediation.d_2;

public final class ContentCallbackBridge {
    public d_2 a;

    public ContentCallbackBridge(d_2 a) {
        this.a = a;
    }
}
