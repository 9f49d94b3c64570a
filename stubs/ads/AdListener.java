// Stand-in for a Google Mobile Ads deep-link ad listener (renamed).
package ads;

import android.os.Bundle;
import android.os.RemoteException;

public class AdListener {
    public void onDismissed(Bundle bundle) throws RemoteException {
    }

    public void onError(Bundle bundle) throws RemoteException {
    }

    public void onShown(Bundle bundle) throws RemoteException {
    }
}
