// Stand-in for a Play services common background-state listener (R8 name p_2).
package com.google.android.gms.common.api.internal;

import app.relay.EventRelay;

public class p_2 {
    public p_2(EventRelay relay, int kind) {
    }
}
