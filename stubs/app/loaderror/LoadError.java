// Stand-in for Google Mobile Ads AdError used by mediation adapters (renamed).
package app.loaderror;

public class LoadError {
    public int code;
    public Object domain;
    public Object message;

    public Object toParcel() {
        return null;
    }
}
