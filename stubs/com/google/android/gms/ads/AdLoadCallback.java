// Stand-in for Google Mobile Ads AdLoadCallback.
package com.google.android.gms.ads;

public abstract class AdLoadCallback {
    public void onLoaded(Object ad) {
    }

    public void onLoadFailed(LoadAdError error) {
    }
}
