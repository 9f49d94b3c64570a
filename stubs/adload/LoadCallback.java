// Stand-in for Google Mobile Ads AdLoadCallback (renamed).
package adload;

import adcore.LoadError;

public abstract class LoadCallback {
    public void onLoaded(Object ad) {
    }

    public void onLoadFailed(LoadError error) {
    }
}
