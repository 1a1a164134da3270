/*
 * Ad SDK initialization callback that ignores the reported status; one shared instance is kept
 * because it carries no state.
 */
package app.callbacks;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class NoOpAdListener implements OnInitializationCompleteListener {

    public static final NoOpAdListener instance =
            new NoOpAdListener();

    @Override
    public final void onInitializationComplete(InitializationStatus status) {
    }
}
