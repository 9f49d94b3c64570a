// Stand-in for Firebase AuthResult (renamed auth.SignInResult).
package auth;

public final class SignInResult {
}
