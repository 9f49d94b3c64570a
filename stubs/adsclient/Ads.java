// Stand-in for the Google Mobile Ads client flag settings (renamed).
package adsclient;

public class Ads {
    public static Ads settings;
    public Ads config;

    public Object getFlag(Object flag) {
        return null;
    }
}
