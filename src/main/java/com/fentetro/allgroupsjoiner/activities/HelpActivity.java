/*
 * Sends a support message. On submit, subject and message are read and each must be non-empty,
 * checking subject first. Otherwise one document with both texts and a server timestamp is added
 * to the "MESSAGE" collection. HelpCompleteListener and HelpFailureListener get this activity to
 * handle the result, and the back icon finishes the activity.
 */
package com.fentetro.allgroupsjoiner.activities;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import app.ViewIds;
import app.base.BaseActivity;
import app.callbacks.HelpCompleteListener;
import app.callbacks.HelpFailureListener;

import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FieldValue;
import com.google.firebase.firestore.FirebaseFirestore;
import com.fentetro.allgroupsjoiner.R;

import java.util.HashMap;

public final class HelpActivity extends BaseActivity implements View.OnClickListener {

    public HashMap<Integer, View> viewCache;
    public final FirebaseFirestore firestore = FirebaseFirestore.getInstance();
    /**
     * Field initializers run in written order, so firestore is already set when this line uses it.
     */
    public final CollectionReference messageRef = firestore.collection("MESSAGE");

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);
        // Toolbar Btns Click
        ((AppCompatImageView) findCachedView(ViewIds.iv_back))
                .setOnClickListener(this);

        ((AppCompatTextView) findCachedView(ViewIds.tv_title))
                .setText("  Help ");

        ((AppCompatButton) findCachedView(ViewIds.btn_submit))
                .setOnClickListener(this);
    }

    @Override
    public void onClick(@NonNull View v) {
        String subject, message;
        switch (v.getId()) {

            case R.id.iv_back:
                finish();
                break;

            case R.id.btn_submit:
                subject = ((EditText) findCachedView(ViewIds.edt_subject)).getText().toString();
                message = ((EditText) findCachedView(ViewIds.edt_message)).getText().toString();
                // Only the first empty field is reported, with a toast.
                if (TextUtils.isEmpty(subject)) {
                    showToast("Please Enter your Subject");

                } else if (TextUtils.isEmpty(message)) {
                    showToast("Please Enter your Message");

                } else {
                    //Chat
                    openEmptyMessage();

                    HashMap<String, Object> chat = new HashMap<>();
                    chat.put("subject", subject);
                    chat.put("message", message);
                    // The write time is filled in by the server, not the device clock.
                    chat.put("time", FieldValue.serverTimestamp());

                    Task<DocumentReference> add = messageRef.add(chat);
                    //Task Listeners
                    add.addOnCompleteListener(new HelpCompleteListener(this));
                    // A completion listener runs on failure too, so a failed write reaches both
                    // listeners.
                    add.addOnFailureListener(new HelpFailureListener(this));
                }
                break;

            default:
                break;
        }
    }

    // Looks up a view by id once and caches it
    public View findCachedView(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = viewCache.get(id);
        // A missing view is cached as null and so is looked up again on each call.
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }
}
