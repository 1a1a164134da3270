package app.callbacks;

import android.util.Log;

import com.fentetro.allgroupsjoiner.activities.CategoryGroupsActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

/** Listener for category groups activity banner ads events */
public final class CategoryBannerListener extends AdListener {

    public final CategoryGroupsActivity activity;
    public final AdRequest adView;

    public CategoryBannerListener(
            CategoryGroupsActivity activity,
            AdRequest adView) {
        this.activity = activity;
        this.adView = adView;
    }

    /**
     * The code follows the text with no separator, so 2 logs "ads Failed to load2"; then the
     * constructor's adView goes to getAdView().loadAd.
     */
    @Override
    public void onAdFailedToLoad(int i) {
        String str = "ads Failed to load";
        Log.i("Banner", str + i);
        this.activity.getAdView().loadAd(adView);
    }

    @Override
    public void onAdLoaded() {
        Log.i("Banner", "ads is Loaded");
    }
}
