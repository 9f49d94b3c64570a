// Stand-in for Google Mobile Ads AdRequest and its Builder.
package com.google.android.gms.ads;

public class AdRequest {
    public AdRequest(Builder builder) {
    }

    public static class Builder {
        public Builder(int kind) {
        }
    }
}
