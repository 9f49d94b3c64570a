// Stand-in for a Google Mobile Ads internal class (R8 name u90).
package com.google.android.gms.internal.ads;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Bundle;
import android.view.Surface;
import java.nio.ByteBuffer;

public interface u90 {
    ByteBuffer b(int index);

    void d(Bundle params);

    void e(Surface surface);

    void i(int index);

    int j(MediaCodec.BufferInfo info);

    void l(int mode);

    void o(int index, int size, long timeUs, int flags);

    void q(int index, long timeNs);

    void r(int index, ns1 info, long timeUs, int flags);

    int zze();

    MediaFormat zzg();

    ByteBuffer zzh(int index);

    void zzk();

    void zzl();

    void zzo();
}
