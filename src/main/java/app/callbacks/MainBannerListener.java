package app.callbacks;

import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import app.ViewIds;

import com.fentetro.allgroupsjoiner.activities.MainActivity;

/** Listener for main activity banner ads events */
public final class MainBannerListener extends c.c.b.a.a.b_2 {

    public final MainActivity activity;
    public final c.c.b.a.a.d_2 adView;

    public MainBannerListener(MainActivity activity, c.c.b.a.a.d_2 adView) {
        this.activity = activity;
        this.adView = adView;
    }

    /**
     * i follows the text with no separator, so 0 logs "ads Failed to load0"; then the stored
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
        // The banner row becomes visible only from d().
        RelativeLayout rlBannerAds = (RelativeLayout)
                this.activity.findCachedView(ViewIds.rl_banner_ads);
        f.g.a.b_2.a(rlBannerAds, "rl_banner_ads");
        rlBannerAds.setVisibility(View.VISIBLE);
    }
}
