package app.callbacks;

import com.fentetro.allgroupsjoiner.activities.HelpActivity;

/** Listener for help submission failure result */
public final class HelpFailureListener implements c.c.b.a.k.d_2 {

    public final HelpActivity activity;

    public HelpFailureListener(HelpActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(Exception it) {
        if (it == null) {
            f.g.a.b_2.a("it");
            throw null;
        }
        // This only shows a toast and does not dismiss the progress dialog. A null message toasts
        // as "null".
        this.activity.showToast(String.valueOf(it.getMessage()));
    }
}
