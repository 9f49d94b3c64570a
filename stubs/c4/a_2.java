// Stand-in for Google Mobile Ads AdFormat (R8 name a_2).
package c4;

public enum a_2 {
    INTERSTITIAL, REWARDED, APP_OPEN_AD
}
