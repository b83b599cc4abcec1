// Stand-in for Google Mobile Ads' AdListener (play-services-ads): banner events, no-op by default.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdFailedToLoad(LoadAdError error) {
    }

    public void onAdLoaded() {
    }
}
