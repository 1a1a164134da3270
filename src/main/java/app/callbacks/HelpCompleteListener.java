package app.callbacks;

import android.widget.EditText;

import app.ViewIds;

import com.fentetro.allgroupsjoiner.activities.HelpActivity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentReference;
import kotlin.jvm.internal.Intrinsics;

/** Listener for handling help submission completion result */
public final class HelpCompleteListener implements OnCompleteListener<DocumentReference> {

    public final HelpActivity activity;

    public HelpCompleteListener(HelpActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onComplete(Task<DocumentReference> task) {
        // A null task never reaches the branches: the check throws NullPointerException first.
        Intrinsics.checkNotNullParameter(task, "it");
        // Both branches dismiss the dialog; the else branch toasts and keeps the entered text.
        if (task.isSuccessful()) {
            this.activity.dismissProgressDialog();
            EditText edtMessage = (EditText) this.activity.findCachedView(ViewIds.edt_message);
            edtMessage.setText("");
            EditText edtSubject = (EditText) this.activity.findCachedView(ViewIds.edt_subject);
            edtSubject.setText("");
            HelpActivity activity = this.activity;
            activity.showToast("Added");
        } else {
            this.activity.dismissProgressDialog();
            HelpActivity activity = this.activity;
            Exception e = task.getException();
            activity.showToast(String.valueOf(e != null ? e.getMessage() : null));
        }
    }
}
