// Stand-in for Google Mobile Ads AdView (renamed).
package c4;

public class AdView {
}
