// Stand-in for Google Mobile Ads (no ad network here, and the SDK is not served by these registries):
// keeps the request configuration it is given.
package com.google.android.gms.ads;

public class MobileAds {

    private static RequestConfiguration requestConfiguration;

    public static void setRequestConfiguration(RequestConfiguration configuration) {
        requestConfiguration = configuration;
    }
}
