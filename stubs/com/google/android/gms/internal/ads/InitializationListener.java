// Stand-in for the Google Mobile Ads initialisation listener.
package com.google.android.gms.internal.ads;

import j4.MobileAdsSettingManager;

public class InitializationListener {
    public InitializationListener(MobileAdsSettingManager ads, int kind) {
    }
}
