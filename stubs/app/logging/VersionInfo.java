// Stand-in for Google Mobile Ads VersionInfo (renamed).
package app.logging;

public class VersionInfo {
    public int major;
    public int minor;
}
