// Stand-in for Play Billing's empty immutable list (R8 name play_billing.v_2).
package com.google.android.gms.internal.play_billing;

import java.util.Collections;
import java.util.List;

public final class v_2 {
    public static final List e = Collections.emptyList();
}
