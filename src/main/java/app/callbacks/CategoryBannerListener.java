package app.callbacks;

import android.util.Log;

import com.fentetro.allgroupsjoiner.activities.CategoryGroupsActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

/** Listener for category groups activity banner ads events */
public final class CategoryBannerListener extends AdListener {

    public final CategoryGroupsActivity activity;
    public final AdRequest adRequest;

    public CategoryBannerListener(
            CategoryGroupsActivity activity,
            AdRequest adRequest) {
        this.activity = activity;
        this.adRequest = adRequest;
    }

    /**
     * The code follows the text with no separator, so 2 logs "ads Failed to load2"; then the
     * constructor's adRequest goes to getAdView().loadAd.
     */
    @Override
    public void onAdFailedToLoad(int i) {
        Log.i("Banner", "ads Failed to load" + i);
        this.activity.getAdView().loadAd(adRequest);
    }

    @Override
    public void onAdLoaded() {
        Log.i("Banner", "ads is Loaded");
    }
}
