// Stand-in for a Google Mobile Ads internal class (R8 name le1).
package com.google.android.gms.internal.ads;

import java.util.concurrent.atomic.AtomicReference;

public class le1 {
    public static le1 b;
    public AtomicReference<Object> a;
}
