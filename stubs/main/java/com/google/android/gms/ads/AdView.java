// Stand-in for the Google Mobile Ads SDK, which no registry here serves: an ad service that never fills.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

/**
 * A banner view. It takes its size, unit id, listener and requests, and never fills: its listener
 * is never told of a loaded ad.
 */
public class AdView extends View {

    private AdSize adSize;
    private String adUnitId;
    private AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        // No ad is ever served.
    }
}
