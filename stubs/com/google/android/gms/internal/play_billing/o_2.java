// Stand-in for a Play Billing internal type (R8 name play_billing.o_2).
package com.google.android.gms.internal.play_billing;

public final class o_2 {
}
