/*
 * Shows a failed help submission as a toast of the exception's message on HelpActivity; it does
 * not dismiss the progress dialog.
 */
package app.callbacks;

import com.fentetro.allgroupsjoiner.activities.HelpActivity;

import com.google.android.gms.tasks.OnFailureListener;
import kotlin.jvm.internal.Intrinsics;

/** Listener for help submission failure result */
public final class HelpFailureListener implements OnFailureListener {

    public final HelpActivity activity;

    public HelpFailureListener(HelpActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure(Exception it) {
        Intrinsics.checkNotNullParameter(it, "it");
        this.activity.showToast(String.valueOf(it.getMessage()));
    }
}
