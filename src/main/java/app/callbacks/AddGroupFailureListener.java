/*
 * Reports a failed Add Group task on the given Add_GroupActivity by dismissing its progress dialog
 * and toasting the exception's message.
 */
package app.callbacks;

import com.fentetro.allgroupsjoiner.activities.Add_GroupActivity;

import com.google.android.gms.tasks.OnFailureListener;
import kotlin.jvm.internal.Intrinsics;

/** Listener for adding group failure result */
public final class AddGroupFailureListener implements OnFailureListener {

    public final Add_GroupActivity activity;

    public AddGroupFailureListener(Add_GroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure(Exception it) {
        Intrinsics.checkNotNullParameter(it, "it");
        this.activity.dismissProgressDialog();
        // String.valueOf turns a null message into the toast text "null" instead of throwing.
        this.activity.showToast(String.valueOf(it.getMessage()));
    }
}
