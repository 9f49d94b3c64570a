// Stand-in for Firebase GithubAuthCredential (renamed app.auth.GithubCredential).
package app.auth;

public final class GithubCredential extends Credential {
    public Object token;
}
