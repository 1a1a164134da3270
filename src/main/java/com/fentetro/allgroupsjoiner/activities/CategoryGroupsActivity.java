/*
 * Shows the groups of one category as a live list. The "group_name" extra names the Firestore
 * collection, which is queried newest first by "time" and fed to a GroupAdapter. The adapter
 * listens only between onStart and onStop. Tapping a group either shows a ready interstitial ad or
 * opens SingleGroupActivity with the group's title and link. The interstitial is requested in
 * onCreate, in onResume and through reloadInterstitial, and a banner ad follows the pause, resume
 * and destroy calls.
 */
package com.fentetro.allgroupsjoiner.activities;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ViewIds;
import app.base.BaseActivity;
import app.callbacks.CategoryAdListener;
import app.callbacks.CategoryBannerListener;

import com.firebase.ui.firestore.FirestoreRecyclerOptions;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.MetadataChanges;
import com.google.firebase.firestore.Query;
import com.fentetro.allgroupsjoiner.R;
import com.fentetro.allgroupsjoiner.adapter.GroupAdapter;
import com.fentetro.allgroupsjoiner.model.GroupModel;

import java.util.HashMap;

public final class CategoryGroupsActivity extends BaseActivity implements View.OnClickListener, GroupAdapter.OnGroupClickListener {

    public HashMap<Integer, View> viewCache;
    public GroupAdapter adapter;
    public AdView adView;
    public InterstitialAd interstitialAd;

    public CollectionReference groupsRef;
    public final FirebaseFirestore firestore = FirebaseFirestore.getInstance();

    public String groupName = "";
    /**
     * title and link keep the last tapped group. When the interstitial is shown, onGroupClick
     * returns without opening the group, and these fields are the only place those values remain.
     */
    public String title = "";
    public String link = "";

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category_groups);

        try {
            Bundle bundle = getIntent().getExtras();
            assert bundle != null;
            // A missing extra becomes the collection name "null". If reading the extras throws,
            // groupsRef stays unset and the query below is built on it anyway.
            groupName = String.valueOf(bundle.getString("group_name"));
            groupsRef = firestore.collection(groupName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        //Query
        Query query = groupsRef.orderBy("time", Query.Direction.DESCENDING);
        //RecyclerOptions
        FirestoreRecyclerOptions<GroupModel> options = new FirestoreRecyclerOptions.Builder<GroupModel>()
                .setQuery(query, MetadataChanges.EXCLUDE, GroupModel.class)
                .build();
        // Passing this activity makes onGroupClick receive each row tap. The query options keep
        // out metadata-only changes, so only data changes refresh the list.
        adapter = new GroupAdapter(options, this);

        ((RecyclerView) findCachedView(ViewIds.rv_category_groups)).setHasFixedSize(true);
        RecyclerView rv_categoryGroups = (RecyclerView) findCachedView(ViewIds.rv_category_groups);
        // The layout is vertical and not reversed, so rows keep the query's newest-first order.
        rv_categoryGroups.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        ((RecyclerView) findCachedView(ViewIds.rv_category_groups)).setAdapter(adapter);

        //Banner ad
        MobileAds.initialize(this);
        adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();

        adView.loadAd(adRequest);
        adView.setAdListener(new CategoryBannerListener(this, adRequest));

        // interstitialAd Ad
        MobileAds.initialize(this);

        Log.i("Init", " Will Load1");
        // The interstitial uses the unit id from the interstitial_AD_UNIT_ID string resource.
        // CategoryAdListener gets this activity, which it can use to call back into it.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.interstitial_AD_UNIT_ID));

        interstitialAd.setAdListener(new CategoryAdListener(this));

        // The first request starts here; onResume asks again, and loadInterstitialAd skips the
        // request while an ad is loading or already loaded.
        loadInterstitialAd();


        ((AppCompatImageView) findCachedView(ViewIds.iv_back))
                .setOnClickListener(this);

        ((AppCompatTextView) findCachedView(ViewIds.tv_title))
                .setText(" Groups Activity");

    }

    @Override
    public void onGroupClick(@NonNull String title, @NonNull String link) {

        this.title = title;
        this.link = link;

        Bundle bundle = new Bundle();
        // There are three cases. Online with an ad ready: the ad is shown and nothing opens.
        // Online with no ad: the group opens. Offline: the group opens with no ad check.
        if (isConnected()) {
            if (interstitialAd.isLoaded()) {
                interstitialAd.show();
                return;
            }
            bundle.putString("group_name", title);
            bundle.putString("link", link);
            openActivityWithExtras(SingleGroupActivity.class, bundle);
        } else {
            bundle.putString("group_name", title);
            bundle.putString("link", link);
            openActivityWithExtras(SingleGroupActivity.class, bundle);
        }
    }

    @Override
    public void onClick(@NonNull View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * The adapter starts listening here and stops in onStop, so Firestore updates arrive only
     * while the activity is visible.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (adapter != null) {
            adapter.startListening();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (adapter != null) {
            adapter.stopListening();
        }
    }

    @Override
    public void onPause() {
        adView.pause();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        adView.resume();
        loadInterstitialAd();
    }

    @Override
    public void onDestroy() {
        adView.destroy();
        super.onDestroy();
    }

    public final AdView getAdView() {
        return adView;
    }

    //interstitialAd
    public final void loadInterstitialAd() {
        // For example, a resume while a request is still pending sends no second request.
        if (!interstitialAd.isLoading() && !interstitialAd.isLoaded()) {
            AdRequest adRequestBuilder = new AdRequest.Builder().build();
            interstitialAd.loadAd(adRequestBuilder);
        }
    }

    /**
     * Static form of loadInterstitialAd for code that holds an activity reference.
     */
    public static final void reloadInterstitial(CategoryGroupsActivity categoryGroupsActivity) {
        categoryGroupsActivity.loadInterstitialAd();
    }

    // Looks up a view by id once and caches it
    public View findCachedView(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = viewCache.get(id);
        if (view == null) {
            // A missing view is stored as null and looked up again on the next call.
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }
}
