// Stand-in for Google Mobile Ads LoadAdError (renamed).
package adcore;

public class LoadError {
    public final String message;

    public LoadError(String message) {
        this.message = message;
    }
}
