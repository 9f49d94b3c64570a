// Stand-in for Firebase PlayGamesAuthCredential (renamed app.auth.PlayGamesCredential).
package app.auth;

public final class PlayGamesCredential extends Credential {
    public Object authCode;
}
