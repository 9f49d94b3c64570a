// Stand-in for Play services common background state listener interface (R8 name b_2).
package com.google.android.gms.common.api.internal;

public interface b_2 {
    void a(boolean background);
}
