package app.callbacks;

import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import app.ViewIds;

import com.fentetro.allgroupsjoiner.activities.SingleGroupActivity;

/** Listener for single group activity banner ads events */
public final class SingleGroupBannerListener extends c.c.b.a.a.b_2 {

    public final SingleGroupActivity activity;
    public final c.c.b.a.a.d_2 adView;

    public SingleGroupBannerListener(SingleGroupActivity activity, c.c.b.a.a.d_2 adView) {
        this.activity = activity;
        this.adView = adView;
    }

    /**
     * i is appended with no separator, so 1 logs "ads Failed to load1"; then the constructor's
     * adView goes to getAdView().a.
     */
    @Override
    public void a(int i) {
        String str = "ads Failed to load";
        Log.i("Banner", str + i);
        this.activity.getAdView().a(adView);
    }

    @Override
    public void d() {
        Log.i("Banner", "ads is Loaded");
        // The banner row is made visible only after d() fires.
        RelativeLayout rlBannerAds = (RelativeLayout)
                this.activity.findCachedView(ViewIds.rl_banner_ads);
        f.g.a.b_2.a(rlBannerAds, "rl_banner_ads");
        rlBannerAds.setVisibility(View.VISIBLE);
    }
}
