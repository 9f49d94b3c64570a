// Stand-in for UMP form configuration (R8 name consent_sdk.g_2).
package com.google.android.gms.internal.consent_sdk;

public final class g_2 {
}
