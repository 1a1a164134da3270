package app.callbacks;

import android.util.Log;

import com.fentetro.allgroupsjoiner.activities.CategoryGroupsActivity;

/** Listener for category groups activity banner ads events */
public final class CategoryBannerListener extends c.c.b.a.a.b_2 {

    public final CategoryGroupsActivity activity;
    public final c.c.b.a.a.d_2 adView;

    public CategoryBannerListener(
            CategoryGroupsActivity activity,
            c.c.b.a.a.d_2 adView) {
        this.activity = activity;
        this.adView = adView;
    }

    /**
     * The code follows the text with no separator, so 2 logs "ads Failed to load2"; then the
     * constructor's adView goes to getAdView().a.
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
    }
}
