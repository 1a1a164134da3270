package app.callbacks;

import android.widget.EditText;

import app.ViewIds;

import com.fentetro.allgroupsjoiner.activities.HelpActivity;

/** Listener for handling help submission completion result */
public final class HelpCompleteListener<TResult> implements c.c.b.a.k.c_2<c.c.d.m.f_2> {

    public final HelpActivity activity;

    public HelpCompleteListener(HelpActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(c.c.b.a.k.g_2<c.c.d.m.f_2> task) {
        // A null task never reaches the branches: throw null raises NullPointerException if the
        // call above returns.
        if (task == null) {
            f.g.a.b_2.a("it");
            throw null;
        }
        // The dialog is dismissed only in this branch; the else branch just toasts and keeps the
        // entered text.
        if (task.d()) {
            this.activity.dismissProgressDialog();
            EditText edtMessage = (EditText) this.activity.findCachedView(ViewIds.edt_message);
            edtMessage.setText("");
            EditText edtSubject = (EditText) this.activity.findCachedView(ViewIds.edt_subject);
            edtSubject.setText("");
            HelpActivity activity = this.activity;
            activity.showToast("Added");
        } else {
            HelpActivity activity = this.activity;
            Exception e = task.a();
            activity.showToast(String.valueOf(e != null ? e.getMessage() : null));
        }
    }
}
