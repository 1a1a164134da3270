package com.fentetro.allgroupsjoiner.activities;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * One shared instance serves every caller. Status is ignored.
 */
public final class NoOpAdListener implements OnInitializationCompleteListener {
    public static final NoOpAdListener INSTANCE;

    @Override
    public final void onInitializationComplete(InitializationStatus status) {
    }

    static {
        NoOpAdListener listener = new NoOpAdListener();
        INSTANCE = listener;
    }
}
