// Stand-in for Firebase FacebookAuthCredential (renamed app.auth.FacebookCredential).
package app.auth;

public final class FacebookCredential extends Credential {
    public Object accessToken;
}
