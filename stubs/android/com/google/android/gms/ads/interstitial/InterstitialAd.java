// Stand-in for Google Mobile Ads (no ad network here, and the SDK is not served by these registries):
// an interstitial loads at once and shows nothing.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;

public class InterstitialAd {

    public static void load(Context context, String adUnitId, AdRequest adRequest, InterstitialAdLoadCallback callback) {
        callback.onAdLoaded(new InterstitialAd());
    }

    public void show(Activity activity) {
        // No ad network here, so there is nothing to show.
    }
}
