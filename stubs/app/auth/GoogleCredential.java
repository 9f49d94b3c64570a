// Stand-in for Firebase GoogleAuthCredential (renamed app.auth.GoogleCredential).
package app.auth;

public final class GoogleCredential extends Credential {
    public Object accessToken;
    public Object idToken;
}
