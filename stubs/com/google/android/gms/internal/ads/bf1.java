// Stand-in for a Google Mobile Ads internal class (R8 name bf1).
package com.google.android.gms.internal.ads;

import java.security.GeneralSecurityException;

public class bf1 {
    public lv0 c(va1 parameters) throws GeneralSecurityException {
        return null;
    }
}
