// Stand-in for the Google Mobile Ads SDK, which no registry here serves: an ad service that never fills.
package com.google.android.gms.ads;

import android.content.Context;

/**
 * A full-screen ad. The stand-in never loads one, so it keeps nothing it is given, isLoaded()
 * stays false and show() shows nothing.
 */
public class InterstitialAd {

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
    }

    public void loadAd(AdRequest request) {
        // No ad is ever served.
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
        // Nothing is loaded, so nothing shows.
    }
}
