// Stand-in for the Google Mobile Ads SDK, which no registry here serves: an ad service that never fills.
package com.google.android.gms.ads;

/**
 * Hears what happens to an ad. The stand-in never loads one, so none of these is called.
 */
public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdClosed() {
    }
}
