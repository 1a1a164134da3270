/*
 * Lists notification documents from a Firestore query as RecyclerView rows showing a title, a
 * message and a time. The Firestore adapter calls onCreateViewHolder, which uses createViewHolder
 * to inflate adapter_notification. It then calls onBindViewHolder for each item, which hands the
 * holder and model to bindItem. Rows have no click handling and the adapter keeps no state beyond
 * what its superclass holds.
 */
package com.fentetro.allgroupsjoiner.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.firebase.ui.firestore.FirestoreRecyclerAdapter;
import com.firebase.ui.firestore.FirestoreRecyclerOptions;
import com.fentetro.allgroupsjoiner.R;
import com.fentetro.allgroupsjoiner.model.NotificationModel;

public final class NotificationAdapter extends FirestoreRecyclerAdapter<NotificationModel, NotificationAdapter.NotificationViewHolder> {

    /**
     * Create a new RecyclerView adapter that listens to a Firestore Query.  See {@link FirestoreRecyclerOptions} for configuration options.
     * @param options - FirestoreRecyclerOptions for NotificationModel
     */
    public NotificationAdapter(FirestoreRecyclerOptions<NotificationModel> options) {
        super(options);
    }

    /**
     * Copies the three strings exactly as the model holds them. The time is not parsed or
     * formatted here, so it appears as stored in the document.
     */
    public void bindItem(NotificationViewHolder holder, NotificationModel model) {
        holder.titleView.setText(model.getNotification_title());
        holder.messageView.setText(model.getNotification_message());
        holder.timeView.setText(model.getNotification_time());
    }

    /**
     * Inflates without attaching, since RecyclerView adds the row to the parent itself.
     */
    public NotificationViewHolder createViewHolder(ViewGroup parent) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_notification, parent, false);
        return new NotificationViewHolder(v);
    }

    @Override
    public void onBindViewHolder(NotificationViewHolder holder, int position, NotificationModel model) {
        bindItem(holder, model);
    }

    @Override
    public NotificationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createViewHolder(parent);
    }

    /**
     * Holds the three text views of one row, found once so that rebinding only calls setText.
     */
    public final class NotificationViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public TextView timeView;
        public TextView messageView;

        public NotificationViewHolder(View itemView) {
            super(itemView);

            // Each of the three IDs must name a TextView in adapter_notification; any other view
            // type fails the cast with ClassCastException.
            View view = itemView.findViewById(R.id.tv_notification_title);
            this.titleView = (TextView)view;
            view = itemView.findViewById(R.id.tv_notification_time);
            this.timeView = (TextView)view;
            view = itemView.findViewById(R.id.tv_notification_message);
            this.messageView = (TextView)view;
        }
    }
}
