package app.callbacks;

import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.widget.AppCompatTextView;

import app.ViewIds;

import com.fentetro.allgroupsjoiner.activities.CategoryGroupsActivity;
import com.fentetro.allgroupsjoiner.activities.SingleGroupActivity;

/**
 * Ad callbacks for CategoryGroupsActivity.
 */
public final class CategoryAdListener extends c.c.b.a.a.b_2 {

    public final CategoryGroupsActivity activity;

    public CategoryAdListener(
            CategoryGroupsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void d() {
        Log.i("Init", " Will Loaded");
        AppCompatTextView tvTimer = (AppCompatTextView)
                this.activity.findCachedView(ViewIds.tv_header_timer);
        tvTimer.setText("L");
    }

    @Override
    public void a(int i) {
        CategoryGroupsActivity.reloadInterstitial(this.activity);
    }

    @Override
    public void a() {
        // title and link are read when a() runs, so they must be set on the activity before then;
        // null values are stored as null.
        Bundle bundle = new Bundle();
        bundle.putString("group_name", this.activity.title);
        bundle.putString("link", this.activity.link);
        this.activity.openActivityWithExtras(SingleGroupActivity.class, bundle);
    }
}
