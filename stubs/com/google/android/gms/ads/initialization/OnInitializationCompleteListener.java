// Stand-in for the ad SDK's OnInitializationCompleteListener (see com.google.android.gms.ads.AdListener).
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus status);
}
