// Stand-in for the Google Mobile Ads SDK, which no registry here serves: an ad service that never fills.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

/**
 * A banner view. It takes a size, a unit id, a listener and requests, and never fills, so it keeps
 * none of them: its listener is never told of a loaded ad.
 */
public class AdView extends View {

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
    }

    public void loadAd(AdRequest request) {
        // No ad is ever served.
    }
}
