// Stand-in for Firebase AuthCredential (renamed app.auth.Credential).
package app.auth;

public class Credential {
}
