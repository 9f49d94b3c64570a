// Stand-in for a UMP consent form loader part (renamed auth.FirebaseAuthImpl).
package auth;

import com.google.android.gms.internal.consent_sdk.c7;
import com.google.android.gms.internal.consent_sdk.g_2;
import com.google.android.gms.internal.consent_sdk.z5_2;

public final class FirebaseAuthImpl {
    public FirebaseAuthImpl(z5_2 context, c7 wrapped, c7 auth, g_2 config, z5_2 slot, c7 shared) {
    }
}
