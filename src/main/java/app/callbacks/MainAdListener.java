package app.callbacks;

import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import app.ViewIds;

import com.fentetro.allgroupsjoiner.activities.CategoryGroupsActivity;
import com.fentetro.allgroupsjoiner.activities.MainActivity;

/**
 * Ad callbacks for MainActivity; a() opens CategoryGroupsActivity.
 */
public final class MainAdListener extends c.c.b.a.a.b_2 {

    public final MainActivity activity;

    public MainAdListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void d() {
        Log.i("Init", " Will Loaded");
        TextView tvTimer = (TextView) this.activity.findCachedView(ViewIds.timer);
        tvTimer.setText("L");
    }

    @Override
    public void a(int i) {
        MainActivity.reloadInterstitialAd(this.activity);
    }

    @Override
    public void a() {
        // Only group_name is passed. It is read from activity.groupName when a() runs, and a null
        // name is stored as null.
        Bundle bundle = new Bundle();
        bundle.putString("group_name", this.activity.groupName);
        this.activity.openActivityWithExtras(CategoryGroupsActivity.class, bundle);
    }
}
