// Stand-in for a Google Mobile Ads internal class (R8 name hu0).
package com.google.android.gms.internal.ads;

import android.webkit.WebView;

public class hu0 {
    public hu0(w21 partner, WebView webView) {
    }
}
