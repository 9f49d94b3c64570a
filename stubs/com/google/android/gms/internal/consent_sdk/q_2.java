// Stand-in for a UMP buildable form (R8 name consent_sdk.q_2).
package com.google.android.gms.internal.consent_sdk;

public final class q_2 {
}
