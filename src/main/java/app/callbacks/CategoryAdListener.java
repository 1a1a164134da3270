/*
 * Drives the interstitial ad on CategoryGroupsActivity. A loaded ad sets the header timer text to
 * "L", and a failed load asks the activity to reload the interstitial. Closing the ad opens
 * SingleGroupActivity with the current title and link as the group_name and link extras.
 */
package app.callbacks;

import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.widget.AppCompatTextView;

import app.ViewIds;

import com.fentetro.allgroupsjoiner.activities.CategoryGroupsActivity;
import com.fentetro.allgroupsjoiner.activities.SingleGroupActivity;

import com.google.android.gms.ads.AdListener;

public final class CategoryAdListener extends AdListener {

    public final CategoryGroupsActivity activity;

    public CategoryAdListener(
            CategoryGroupsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded() {
        Log.i("Init", " Will Loaded");
        AppCompatTextView tvTimer = (AppCompatTextView)
                this.activity.findCachedView(ViewIds.tv_header_timer);
        tvTimer.setText("L");
    }

    @Override
    public void onAdFailedToLoad(int i) {
        // Each failed load goes straight to the activity's static reloadInterstitial; this
        // listener keeps no retry count.
        CategoryGroupsActivity.reloadInterstitial(this.activity);
    }

    @Override
    public void onAdClosed() {
        // title and link are read when onAdClosed() runs, so they must be set on the activity before
        // then; null values are stored as null.
        Bundle bundle = new Bundle();
        bundle.putString("group_name", this.activity.title);
        bundle.putString("link", this.activity.link);
        this.activity.openActivityWithExtras(SingleGroupActivity.class, bundle);
    }
}
