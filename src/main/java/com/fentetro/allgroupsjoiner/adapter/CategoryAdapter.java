/*
 * Shows category documents from a Firestore query as RecyclerView rows and reports a tapped row's
 * title to a listener. The Firestore adapter calls onCreateViewHolder, which uses createViewHolder
 * to inflate adapter_main and wrap it in a holder. For each item it then calls onBindViewHolder,
 * which passes the holder and model to bindItem. bindItem sets the title, loads the icon with
 * Picasso and attaches a click handler that calls the listener given to the constructor.
 */
package com.fentetro.allgroupsjoiner.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.firebase.ui.firestore.FirestoreRecyclerAdapter;
import com.firebase.ui.firestore.FirestoreRecyclerOptions;
import com.fentetro.allgroupsjoiner.R;
import com.fentetro.allgroupsjoiner.model.CategoryModel;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import kotlin.jvm.internal.Intrinsics;

public final class CategoryAdapter extends FirestoreRecyclerAdapter<CategoryModel, CategoryAdapter.CategoryViewHolder> {

    public OnCategoryClickListener listener;

    /**
     * Create a new RecyclerView adapter that listens to a Firestore Query.  See {@link FirestoreRecyclerOptions} for configuration options.
     *
     * @param options The options to use
     * @param listener The OnCategoryClickListener to use
     */
    public CategoryAdapter(FirestoreRecyclerOptions<CategoryModel> options, OnCategoryClickListener listener) {
        super(options);

        this.listener = listener;
    }

    public void bindItem(CategoryViewHolder holder, CategoryModel model) {
        holder.titleView.setText(model.getCategory_title());
        // Intrinsics.areEqual is null-tolerant equality, so only an image of exactly "" skips
        // loading. In that case nothing is set on iconView, and a recycled row keeps the drawable
        // from its layout or from its previous binding.
        if (!Intrinsics.areEqual(model.getCategory_image(), "")) {
            RequestCreator requestCreator = Picasso.get().load(model.getCategory_image());
            // The group_icon drawable stays visible until the remote image arrives.
            requestCreator.placeholder(R.drawable.group_icon);
            // A null callback means success or failure of the load is not reported back.
            requestCreator.into(holder.iconView, null);
        }

        View itemView = holder.itemView;
        // The listener is read at click time, so reassigning the public field also changes rows
        // already bound. The title is passed as the categoryTitle argument.
        itemView.setOnClickListener(v -> getListener().onCategoryClick(model.getCategory_title()));
    }

    /**
     * attachToRoot is false because RecyclerView attaches the row itself. The parent is still
     * passed so that the row's layout parameters come from it.
     */
    public CategoryViewHolder createViewHolder(ViewGroup parent) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_main, parent, false);
        return new CategoryViewHolder(v);
    }

    @Override
    public void onBindViewHolder(CategoryViewHolder holder, int position, CategoryModel model) {
        bindItem(holder, model);
    }

    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createViewHolder(parent);
    }

    public final OnCategoryClickListener getListener() {
        return this.listener;
    }

    /**
     * The only callback a row fires, carrying the category_title of the clicked model.
     */
    public interface OnCategoryClickListener {
        void onCategoryClick(String categoryTitle);
    }

    /**
     * Looks up the title and icon views once when the holder is created, so later bindings reuse
     * them instead of searching the row again.
     */
    public final class CategoryViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public ImageView iconView;

        public CategoryViewHolder(View itemView) {
            super(itemView);

            // The casts assume that tv_group_name is a TextView and iv_groups_icon is an ImageView
            // in adapter_main; any other view type throws ClassCastException here.
            View view = itemView.findViewById(R.id.tv_group_name);
            this.titleView = (TextView)view;
            view = itemView.findViewById(R.id.iv_groups_icon);
            this.iconView = (ImageView)view;
        }
    }
}
