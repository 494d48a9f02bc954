// Stand-in for Google Mobile Ads (no ad network here, and the SDK is not served by these registries):
// a request that carries nothing.
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
