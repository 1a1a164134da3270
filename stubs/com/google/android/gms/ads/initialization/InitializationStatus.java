// Stand-in for the ad SDK's InitializationStatus (see com.google.android.gms.ads.AdListener).
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
