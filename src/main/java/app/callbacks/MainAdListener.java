package app.callbacks;

import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import app.ViewIds;

import com.fentetro.allgroupsjoiner.activities.CategoryGroupsActivity;
import com.fentetro.allgroupsjoiner.activities.MainActivity;

import com.google.android.gms.ads.AdListener;

/**
 * Ad callbacks for MainActivity; onAdClosed() opens CategoryGroupsActivity.
 */
public final class MainAdListener extends AdListener {

    public final MainActivity activity;

    public MainAdListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded() {
        Log.i("Init", " Will Loaded");
        TextView tvTimer = (TextView) this.activity.findCachedView(ViewIds.timer);
        tvTimer.setText("L");
    }

    @Override
    public void onAdFailedToLoad(int i) {
        MainActivity.reloadInterstitialAd(this.activity);
    }

    @Override
    public void onAdClosed() {
        // Only group_name is passed. It is read from activity.groupName when onAdClosed() runs, and a null
        // name is stored as null.
        Bundle bundle = new Bundle();
        bundle.putString("group_name", this.activity.groupName);
        this.activity.openActivityWithExtras(CategoryGroupsActivity.class, bundle);
    }
}
