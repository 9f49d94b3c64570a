// Stand-in for a Google Mobile Ads internal class (R8 name uz).
package com.google.android.gms.internal.ads;

import java.util.concurrent.atomic.AtomicInteger;

public class uz {
    public static AtomicInteger R;
}
