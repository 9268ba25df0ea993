/*
 * Loads Google Mobile Ads banners and interstitials through a context and an interstitial held in
 * static fields, so the constructor must run before any static method here. Each new instance
 * replaces both shared fields. bannerAds adds a hidden banner to the given layout and reveals it
 * once it loads. interstitialShow makes a random draw and, on a hit, shows the interstitial if it
 * is ready and then requests another one through interstitialAds.
 */
package com.brivotro.timeclock.multiple.clock.Utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.brivotro.timeclock.multiple.clock.R;

import java.util.Random;

@SuppressLint("StaticFieldLeak")
public class AdManager {

    /**
     * Shared by every caller; constructing another AdManager swaps in a new, unloaded
     * interstitial.
     */
    private static InterstitialAd interstitialAd;
    private static Context context;

    public AdManager(Context context) {
        AdManager.context = context;
        interstitialAd = new InterstitialAd(context);

    }

    public static void bannerAds(final ViewGroup mainLayout) {
        try {
            final AdView mAdView = new AdView(context);
            mAdView.setAdSize(AdSize.SMART_BANNER);
            mAdView.setAdUnitId(context.getResources().getString(R.string.banner));
            AdRequest adRequest = new AdRequest.Builder()
                    .build();
            // Kept hidden so the layout shows no empty banner space unless a load succeeds.
            mAdView.setVisibility(View.GONE);
            mainLayout.addView(mAdView);
            mAdView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    mAdView.setVisibility(View.VISIBLE);
                }

            });
            mAdView.loadAd(adRequest);

        } catch (Exception e) {

            e.printStackTrace();
        }

    }

    public static void interstitialAds() {
        try {
            interstitialAd.setAdUnitId(context.getResources().getString(R.string.interstitial));
            interstitialAd.loadAd(new AdRequest.Builder().build());
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    // Requests the next ad as soon as one is dismissed, so a later show can find
                    // one ready.
                    interstitialAd.loadAd(new AdRequest.Builder().build());
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void interstitialShow(Activity activity, int bound) {
        Random random = new Random();
        // bound must be at least 1, or nextInt throws outside the try. Zero is folded into 1, so
        // bound 4 shows on two of four draws, and bound 1 or 2 always shows.
        int i = random.nextInt(bound);
        if (i == 0) {
            i = 1;
        }
        if (i == 1) {
            try {
                // A null check alone does not cover interstitialAds below, which reads both static
                // fields; its failures are caught inside it.
                if (interstitialAd != null) {
                    if (interstitialAd.isLoaded()) {
                        interstitialAd.show();
                    }
                }
                // Runs on every hit, whether or not an ad was shown, to start another load.
                interstitialAds();
            } catch (Exception e) {
                e.printStackTrace();

            }
        }
    }
}
