// Stand-in for a Google Mobile Ads internal class (R8 name ns1).
package com.google.android.gms.internal.ads;

import android.media.MediaCodec;

public class ns1 {
    public MediaCodec.CryptoInfo i;
}
