// Stand-in for a Google Mobile Ads internal class (R8 name ix1).
package com.google.android.gms.internal.ads;

import java.util.ArrayList;

public interface ix1 {
    void zza(Object value);

    void zza(String value);

    void a(ArrayList list);
}
