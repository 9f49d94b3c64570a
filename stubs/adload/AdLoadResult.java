// Stand-in for a Google Mobile Ads ad load result (renamed).
package adload;

public class AdLoadResult {
}
