/*
 * Supplies one shared listener for Mobile Ads initialization that ignores the completion status,
 * so callers can start initialization without reacting to it.
 */
package com.fentetro.allgroupsjoiner.activities;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class NoOpAdListener implements OnInitializationCompleteListener {
    /**
     * Stateless, so one instance serves every caller.
     */
    public static final NoOpAdListener INSTANCE = new NoOpAdListener();

    @Override
    public final void onInitializationComplete(InitializationStatus status) {
    }
}
