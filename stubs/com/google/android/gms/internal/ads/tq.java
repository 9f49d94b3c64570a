// Stand-in for Google Mobile Ads InterstitialAd (R8 name tq); never loaded, so never shown.
package com.google.android.gms.internal.ads;

import android.app.Activity;
import adclient.RemoteAdService;
import adcore.LoadError;
import adload.FullScreenAd;

public class tq extends FullScreenAd {
    public RemoteAdService c;

    public void b(Activity activity) {
        if (c != null && c.callback != null && c.callback.a != null) {
            c.callback.a.onAdFailedToShowFullScreenContent(new LoadError("The ad can not be shown."));
        }
    }
}
