// Stand-in for Firebase TwitterAuthCredential (renamed app.auth.TwitterCredential).
package app.auth;

public final class TwitterCredential extends Credential {
    public Object secret;
    public Object token;
}
