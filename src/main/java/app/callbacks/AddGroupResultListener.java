/*
 * Handles completion of a Firestore add that yields a DocumentReference for Add_GroupActivity. On
 * success it dismisses the progress dialog, clears the group name and link fields, shows a
 * confirmation toast and finishes the activity. On failure it dismisses the dialog and shows the
 * task's exception message.
 */
package app.callbacks;

import androidx.appcompat.widget.AppCompatEditText;

import app.ViewIds;

import com.fentetro.allgroupsjoiner.activities.Add_GroupActivity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentReference;
import kotlin.jvm.internal.Intrinsics;

/** Listener for handling adding group completion result */
public final class AddGroupResultListener implements OnCompleteListener<DocumentReference> {

    public final Add_GroupActivity activity;

    @Override
    public final void onComplete(Task<DocumentReference> task) {
        // A null task never reaches the branches: the check throws NullPointerException first.
        Intrinsics.checkNotNullParameter(task, "it");
        if (task.isSuccessful()) {
            this.activity.dismissProgressDialog();
            AppCompatEditText edtName = (AppCompatEditText) this.activity.findCachedView(ViewIds.edt_group_name);
            edtName.setText("");
            AppCompatEditText edtLink = (AppCompatEditText) this.activity.findCachedView(ViewIds.edt_group_link);
            edtLink.setText("");
            Add_GroupActivity activity = this.activity;
            activity.showToast("Group has been Sucessfully Added");
            // finish() is called last, after the fields are cleared and the toast is requested.
            this.activity.finish();
        } else {
            this.activity.dismissProgressDialog();
            Exception e = task.getException();
            // A task with no exception, or an exception with no message, shows the toast text
            // "null".
            this.activity.showToast(String.valueOf(e != null ? e.getMessage() : null));
        }
    }

    public AddGroupResultListener(Add_GroupActivity activity) {
        this.activity = activity;
    }
}
