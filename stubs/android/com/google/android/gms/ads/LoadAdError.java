// Stand-in for Google Mobile Ads (no ad network here, and the SDK is not served by these registries):
// the error a failed load reports.
package com.google.android.gms.ads;

public class LoadAdError {

    private final String message;

    public LoadAdError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
