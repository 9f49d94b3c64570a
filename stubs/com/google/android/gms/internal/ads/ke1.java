// Stand-in for a Google Mobile Ads internal class (R8 name ke1).
package com.google.android.gms.internal.ads;

import java.util.concurrent.atomic.AtomicReference;

public class ke1 {
    public static ke1 b;
    public AtomicReference<Object> a;
}
