package app.callbacks;

import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import app.ViewIds;

import com.fentetro.allgroupsjoiner.activities.Add_GroupActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import kotlin.jvm.internal.Intrinsics;

/** Listener for Add Group activity banner ads events */
public final class AddGroupBannerListener extends AdListener {

    public final Add_GroupActivity activity;
    public final AdRequest adRequest;

    public AddGroupBannerListener(
            Add_GroupActivity activity,
            AdRequest adRequest) {
        this.activity = activity;
        this.adRequest = adRequest;
    }

    /**
     * i is appended with no separator, so 3 logs "ads Failed to load3"; then the stored adRequest
     * goes to getAdView().loadAd.
     */
    @Override
    public void onAdFailedToLoad(int i) {
        Log.i("Banner", "ads Failed to load" + i);
        this.activity.getAdView().loadAd(adRequest);
    }

    @Override
    public void onAdLoaded() {
        Log.i("Banner", "ads is Loaded");
        // The banner row becomes visible only from onAdLoaded().
        RelativeLayout rlBannerAds = (RelativeLayout)
                this.activity.findCachedView(ViewIds.rl_banner_ads);
        Intrinsics.checkExpressionValueIsNotNull(rlBannerAds, "rl_banner_ads");
        rlBannerAds.setVisibility(View.VISIBLE);
    }
}
