/*
 * Click handler that opens Add_GroupActivity from MainActivity through the activity's transition
 * helper; the clicked view is ignored.
 */
package app.callbacks;

import android.view.View;

import com.fentetro.allgroupsjoiner.activities.Add_GroupActivity;
import com.fentetro.allgroupsjoiner.activities.MainActivity;

/**
 * Listener for handling Add Group button click
 */
public final class MainAddGroupClickListener implements View.OnClickListener {

    public final MainActivity activity;

    public MainAddGroupClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        // Each click passes a freshly constructed Add_GroupActivity object to the helper.
        this.activity.openActivityWithTransition(new Add_GroupActivity());
    }
}
