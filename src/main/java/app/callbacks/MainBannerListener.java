package app.callbacks;

import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import app.ViewIds;

import com.fentetro.allgroupsjoiner.activities.MainActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import kotlin.jvm.internal.Intrinsics;

/** Listener for main activity banner ads events */
public final class MainBannerListener extends AdListener {

    public final MainActivity activity;
    public final AdRequest adRequest;

    public MainBannerListener(MainActivity activity, AdRequest adRequest) {
        this.activity = activity;
        this.adRequest = adRequest;
    }

    /**
     * i follows the text with no separator, so 0 logs "ads Failed to load0"; then the stored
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
        // The banner row becomes visible only from onAdLoaded().
        RelativeLayout rlBannerAds = (RelativeLayout)
                this.activity.findCachedView(ViewIds.rl_banner_ads);
        Intrinsics.checkExpressionValueIsNotNull(rlBannerAds, "rl_banner_ads");
        rlBannerAds.setVisibility(View.VISIBLE);
    }
}
