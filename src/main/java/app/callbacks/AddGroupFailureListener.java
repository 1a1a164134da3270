package app.callbacks;

import com.fentetro.allgroupsjoiner.activities.Add_GroupActivity;

/** Listener for adding group failure result */
public final class AddGroupFailureListener implements c.c.b.a.k.d_2 {

    public final Add_GroupActivity activity;

    public AddGroupFailureListener(Add_GroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(Exception it) {
        if (it == null) {
            f.g.a.b_2.a("it");
            throw null;
        }
        // The dialog is dismissed before the toast; a null message still toasts as the text "null"
        // through String.valueOf.
        this.activity.dismissProgressDialog();
        this.activity.showToast(String.valueOf(it.getMessage()));
    }
}
