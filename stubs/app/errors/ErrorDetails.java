// Stand-in for Google Mobile Ads error details (renamed).
package app.errors;

public class ErrorDetails {
    public Object code;
    public String message;
}
