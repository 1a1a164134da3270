/*
 * Shows group documents from a Firestore query as RecyclerView rows and reports a tapped group's
 * name and link to a listener. onCreateViewHolder delegates to createViewHolder, which inflates
 * adapter_group. onBindViewHolder delegates to bindItem for each item. bindItem sets the name,
 * always issues a Picasso load for the icon and installs a click handler that calls the listener
 * stored by the constructor.
 */
package com.fentetro.allgroupsjoiner.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.firebase.ui.firestore.FirestoreRecyclerAdapter;
import com.firebase.ui.firestore.FirestoreRecyclerOptions;
import com.fentetro.allgroupsjoiner.R;
import com.fentetro.allgroupsjoiner.model.GroupModel;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

public final class GroupAdapter extends FirestoreRecyclerAdapter<GroupModel, GroupAdapter.GroupViewHolder> {

    public OnGroupClickListener listener;

    /**
     * Create a new RecyclerView adapter that listens to a Firestore Query.  See {@link FirestoreRecyclerOptions} for configuration options.
     *
     * @param options The options to use
     */
    public GroupAdapter(FirestoreRecyclerOptions<GroupModel> options, OnGroupClickListener listener) {
        super(options);

        this.listener = listener;
    }

    public void bindItem(GroupViewHolder holder, GroupModel model) {
        holder.nameView.setText(model.getGroup_name());
        // Picasso rejects an empty path, so an empty image is loaded as null and shows the
        // placeholder.
        String image = model.getGroup_image();
        // TextUtils.isEmpty is true for both null and "", so either value becomes load(null).
        // Because a load is issued on every bind, a recycled row's icon is always replaced, either
        // by the group's image or by the placeholder.
        RequestCreator requestCreator = Picasso.get().load(TextUtils.isEmpty(image) ? null : image);
        requestCreator.placeholder(R.drawable.group_icon);
        requestCreator.into(holder.iconView, null);

        View itemView = holder.itemView;
        // Name and link are read from the model bound to this row when the click happens; they are
        // passed as the name and url arguments.
        itemView.setOnClickListener(v -> getListener().onGroupClick(model.getGroup_name(), model.getGroup_link()));
    }

    public GroupViewHolder createViewHolder(ViewGroup parent) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_group, parent, false);
        return new GroupViewHolder(v);
    }

    @Override
    public void onBindViewHolder(GroupViewHolder holder, int position, GroupModel model) {
        bindItem(holder, model);
    }

    @Override
    public GroupViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createViewHolder(parent);
    }

    /**
     * The listener is read from the public field at click time, so assigning a new listener
     * affects rows that are already bound.
     */
    public final OnGroupClickListener getListener() {
        return this.listener;
    }

    public interface OnGroupClickListener {
        void onGroupClick(String name, String url);
    }

    /**
     * Caches the name and icon views of one adapter_group row for reuse across bindings.
     */
    public final class GroupViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public ImageView iconView;

        public GroupViewHolder(View itemView) {
            super(itemView);

            // The casts require that tv_group_name is a TextView and iv_group_icon is an ImageView
            // in adapter_group; any other view type throws ClassCastException.
            View view = itemView.findViewById(R.id.tv_group_name);
            this.nameView = (TextView)view;
            View icon = itemView.findViewById(R.id.iv_group_icon);
            this.iconView = (ImageView)icon;
        }
    }
}
