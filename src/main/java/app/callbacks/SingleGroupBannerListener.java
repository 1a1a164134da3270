package app.callbacks;

import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import app.ViewIds;

import com.fentetro.allgroupsjoiner.activities.SingleGroupActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import kotlin.jvm.internal.Intrinsics;

/** Listener for single group activity banner ads events */
public final class SingleGroupBannerListener extends AdListener {

    public final SingleGroupActivity activity;
    public final AdRequest adRequest;

    public SingleGroupBannerListener(SingleGroupActivity activity, AdRequest adRequest) {
        this.activity = activity;
        this.adRequest = adRequest;
    }

    /**
     * i is appended with no separator, so 1 logs "ads Failed to load1"; then the constructor's
     * adRequest goes to getAdView().loadAd.
     */
    @Override
    public void onAdFailedToLoad(int i) {
        Log.i("Banner", "ads Failed to load" + i);
        this.activity.getAdView().loadAd(adRequest);
    }

    @Override
    public void onAdLoaded() {
        Log.i("Banner", "ads is Loaded");
        // The banner row is made visible only after onAdLoaded() fires.
        RelativeLayout rlBannerAds = (RelativeLayout)
                this.activity.findCachedViewById(ViewIds.rl_banner_ads);
        Intrinsics.checkExpressionValueIsNotNull(rlBannerAds, "rl_banner_ads");
        rlBannerAds.setVisibility(View.VISIBLE);
    }
}
