package com.valrotia.fantasyfivegenerator;

import android.app.Activity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;

// Ad helpers
public class AdUtils {

    public static AdRequest GetAdRequest() {
        return new AdRequest.Builder().build();
    }

    /**
     * Shows the interstitial when one has loaded; a null ad shows nothing.
     */
    public static void ShowInterstitialAd(InterstitialAd interstitialAd, Activity activity) {
        if (interstitialAd != null) {
            interstitialAd.show(activity);
        }
    }

} // End of class
