// Stand-in for the Firebase token refresh exception (renamed).
package platform;

public class TokenException extends Exception {
}
