// Stand-in for Google Mobile Ads (no ad network here, and the SDK is not served by these registries):
// the banner view, which shows a plain "Ad" placeholder once an ad is loaded.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class AdView extends TextView {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }

    public void loadAd(AdRequest adRequest) {
        setText("Ad");
    }
}
