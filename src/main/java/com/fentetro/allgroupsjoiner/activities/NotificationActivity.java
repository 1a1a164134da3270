/*
 * Lists notifications from the Firestore NEWS collection, newest first, in a RecyclerView bound
 * through NotificationAdapter. The constructor builds the collection reference, and onCreate turns
 * it into a query and an adapter. onStart and onStop then attach and detach the adapter's live
 * listener. A back button closes the screen. Views are found through a per-activity id cache.
 */
package com.fentetro.allgroupsjoiner.activities;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ViewIds;
import app.base.BaseActivity;

import com.firebase.ui.firestore.FirestoreRecyclerAdapter;
import com.firebase.ui.firestore.FirestoreRecyclerOptions;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.MetadataChanges;
import com.google.firebase.firestore.Query;
import com.fentetro.allgroupsjoiner.R;
import com.fentetro.allgroupsjoiner.adapter.NotificationAdapter;
import com.fentetro.allgroupsjoiner.model.NotificationModel;

import java.util.HashMap;

public final class NotificationActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Set in the constructor, which runs before onCreate, so newsRef is ready when the query is
     * built.
     */
    public final FirebaseFirestore db;
    public CollectionReference newsRef;
    public NotificationAdapter adapter;
    public HashMap<Integer, View> viewCache;

    @Override
    public void onClick(final View v) {
        if (v.getId() == R.id.iv_back) {
            this.finish();
        }

    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_notification);
        ((AppCompatImageView) this.findCachedViewById(ViewIds.iv_back)).setOnClickListener(this);
        ((AppCompatTextView) this.findCachedViewById(ViewIds.tv_title)).setText("Notifications");
        // Sorting descending on notification_time puts the newest documents at the top of the
        // list.
        Query query = this.newsRef.orderBy("notification_time", Query.Direction.DESCENDING);
        FirestoreRecyclerOptions<NotificationModel> options = new FirestoreRecyclerOptions.Builder<NotificationModel>()
                .setQuery(query, MetadataChanges.EXCLUDE, NotificationModel.class)
                .build();
        // The adapter exists only after onCreate, which is why onStart and onStop test it for
        // null.
        this.adapter = new NotificationAdapter(options);
        ((RecyclerView) this.findCachedViewById(ViewIds.rv_notification)).setHasFixedSize(true);
        ((RecyclerView) this.findCachedViewById(ViewIds.rv_notification)).setLayoutManager(new LinearLayoutManager(this.getActivity()));
        ((RecyclerView) this.findCachedViewById(ViewIds.rv_notification)).setAdapter(this.adapter);
    }

    @Override
    public void onStart() {
        super.onStart();
        FirestoreRecyclerAdapter adapter = this.adapter;
        if (adapter != null) {
            // The Firestore listener runs only between onStart and onStop, so no snapshots arrive
            // while the activity is not visible.
            adapter.startListening();
        }

    }

    @Override
    public void onStop() {
        super.onStop();
        FirestoreRecyclerAdapter adapter = this.adapter;
        if (adapter != null) {
            adapter.stopListening();
        }

    }

    public NotificationActivity() {
        this.db = FirebaseFirestore.getInstance();
        this.newsRef = this.db.collection("NEWS");
    }

    // Looks each view up once and caches it by id
    public View findCachedViewById(int id) {
        // The map is created on first use.
        if (this.viewCache == null) {
            this.viewCache = new HashMap<>();
        }

        View view = this.viewCache.get(id);
        // A missing view is stored as null, so each later call looks it up again.
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }
}
