/*
 * Shows one static text screen whose toolbar title is picked from the "title" extra in onCreate.
 * The back icon is the only view wired for clicks, and tapping it finishes the activity. Views are
 * fetched through findCachedView, which keeps them in a map so that later lookups skip
 * findViewById.
 */
package com.fentetro.allgroupsjoiner.activities;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import app.ViewIds;
import app.base.BaseActivity;

import com.google.firebase.firestore.FirebaseFirestore;
import com.fentetro.allgroupsjoiner.R;

import java.util.HashMap;

public final class AboutUsActivity extends BaseActivity implements View.OnClickListener {

    public HashMap<Integer, View> viewCache;
    public String title = "";

    public AboutUsActivity() {
        FirebaseFirestore.getInstance();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);

        // A failure while reading the extras is printed and dropped, so the screen still opens and
        // the back button below is still wired.
        try {

            Bundle bundle = getIntent().getExtras();
            assert bundle != null;
            // String.valueOf turns a missing "title" extra into the text "null". That text matches
            // none of the keys, so it falls to the last branch.
            title = String.valueOf(bundle.getString("title"));

            // Only the three exact keys get their own heading, and any other value shows " About
            // Us". The headings keep their leading space as written.
            if (title.equals("about_us")) {
                ((AppCompatTextView) findCachedView(ViewIds.tv_title))
                        .setText(" About Us");
            } else if (title.equals("privacy_policy")) {
                ((AppCompatTextView) findCachedView(ViewIds.tv_title))
                        .setText(" Privacy Policy");
            } else if (title.equals("terms_and_conditions")) {
                ((AppCompatTextView) findCachedView(ViewIds.tv_title))
                        .setText(" Terms And Conditions");
            } else {
                ((AppCompatTextView) findCachedView(ViewIds.tv_title))
                        .setText(" About Us");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Toolbar btn Clicks
        ((AppCompatImageView) findCachedView(ViewIds.iv_back))
                .setOnClickListener(this);
    }

    @Override
    public void onClick(@NonNull View v) {
        // Only the back icon's id finishes the activity, and other ids are ignored.
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            default:
                break;
        }
    }

    // Looks up a view by id once and caches it
    public View findCachedView(int id) {
        // The map is created on first use, so every lookup must go through this method and not
        // read viewCache directly.
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = viewCache.get(id);
        // A view that findViewById cannot find is stored as null, so that id is looked up again on
        // each call.
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }
}
