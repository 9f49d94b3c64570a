// Stand-in for Google Mobile Ads InterstitialAd base class (renamed).
package adload;

public abstract class FullScreenAd {
}
