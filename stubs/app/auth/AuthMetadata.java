// Stand-in for Firebase Auth multi-factor metadata (renamed app.auth.AuthMetadata).
package app.auth;

public final class AuthMetadata {
}
