// Stand-in for the Google Mobile Ads SDK, which no registry here serves: an ad service that never fills.
package com.google.android.gms.ads;

/**
 * A request for an ad, made by its Builder.
 */
public class AdRequest {

    private AdRequest() {
    }

    public static class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
