// Stand-in for Firebase generic OAuth credential (renamed app.auth.GenericCredential).
package app.auth;

import com.google.android.gms.internal.firebase_auth_api.w0_2;

public final class GenericCredential extends Credential {
    public Object accessToken;
    public Object idToken;
    public Object providerId;
    public Object secret;
    public Object sessionInfo;
    public Object sessionToken;
    public w0_2 prebuilt;
}
