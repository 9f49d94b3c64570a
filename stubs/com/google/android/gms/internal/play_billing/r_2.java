// Stand-in for Play Billing's immutable-list helper (R8 name play_billing.r_2).
package com.google.android.gms.internal.play_billing;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class r_2 {
    public static final o_2 b = new o_2();

    public static Object i(List<?> items) {
        return Collections.unmodifiableList(new ArrayList<>(items));
    }
}
