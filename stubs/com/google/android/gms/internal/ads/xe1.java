// Stand-in for a Google Mobile Ads internal class (R8 name xe1).
package com.google.android.gms.internal.ads;

import java.util.HashMap;

public class xe1 {
    public HashMap b;
}
