// Stand-in for a Google Mobile Ads internal class (R8 name z90).
package com.google.android.gms.internal.ads;

import android.media.MediaCodec;

public class z90 {
    public Object b;
    public Object c;

    public z90(int kind, xe1 registry, ze1 wrapper) {
    }

    public void p(MediaCodec codec) {
    }
}
