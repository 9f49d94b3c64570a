// Stand-in for a Google Mobile Ads client error parcelable (renamed).
package app.client;

public class ClientError {
    public ClientError(Object code, String message) {
    }
}
