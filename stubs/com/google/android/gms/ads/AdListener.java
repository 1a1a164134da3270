// Stand-in for the ad SDK's AdListener (com.google.android.gms.ads, not served here): no ad is
// ever served, so nothing calls these; a test plays the ad service's part.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLoaded() {
    }
}
