// Stand-in for the Google Mobile Ads remote interstitial ad service (renamed).
package adclient;

import android.os.RemoteException;

public class RemoteAdService {
    public ContentCallbackBridge callback;

    public void setContentCallback(ContentCallbackBridge callback) throws RemoteException {
        this.callback = callback;
    }
}
