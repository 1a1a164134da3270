/*
 * Dialog button handler that finishes MainActivity on any click; neither the dialog nor the button
 * index is read, so every button it is attached to exits.
 */
package app.callbacks;

import android.content.DialogInterface;

import com.fentetro.allgroupsjoiner.activities.MainActivity;

public final class MainExitDialogListener implements DialogInterface.OnClickListener {

    public final MainActivity activity;

    public MainExitDialogListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        this.activity.finish();
    }
}
