/*
 * Lets a user submit a group to Firestore. Taps on the add button run checks in order: category,
 * then name, then link format, then banned words in the name. Only a submission that passes all of
 * them reaches addGroup, which writes one document to groupsRef and hands the outcome to the
 * completion and failure listeners. groupsRef stays null until setGroupsRef is called, so that
 * must happen before a valid submit. A banner ad is loaded in onCreate and is paused, resumed and
 * destroyed with the activity.
 */
package com.fentetro.allgroupsjoiner.activities;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;

import app.ViewIds;
import app.base.BaseActivity;
import app.callbacks.AddGroupBannerListener;
import app.callbacks.AddGroupFailureListener;
import app.callbacks.AddGroupResultListener;
import app.callbacks.CategorySpinnerListener;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FieldValue;
import com.google.firebase.firestore.FirebaseFirestore;
import com.fentetro.allgroupsjoiner.R;

import java.util.HashMap;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class Add_GroupActivity extends BaseActivity implements View.OnClickListener {

    public HashMap<Integer, View> viewCache;
    /**
     * This is the collection that addGroup writes to; it is set only through setGroupsRef.
     */
    public CollectionReference groupsRef;
    public AdView adView;
    public ArrayAdapter<CharSequence> arrayAdapter;

    /**
     * The link is checked with matches(), so the whole link must fit this pattern and not just a
     * part of it. The pattern ends in one or more letters, digits, underscores or hyphens, so a
     * link with a trailing space or slash is rejected.
     */
    public final String groupLinkPattern = "https?\\:\\/\\/(www\\.)?chat(\\.)?whatsapp(\\.com)?\\/\\S*(\\?v=|\\/v\\/)?[a-zA-Z0-9_\\-]+";

    public final FirebaseFirestore firestore = FirebaseFirestore.getInstance();
    /**
     * This is read when the user submits; only the exact placeholder text "Select Your Category"
     * is turned away as unselected.
     */
    public String selectedCategory = "";
    /**
     * Matched as substrings in any case, so "my sex group" and "Sex group" are both rejected. "
     * Video" needs its leading space.
     */
    public String[] invalidWords = {"adult", "sex", "xxx", " Video"};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add__group);

        //Toolbar btns
        ((AppCompatImageView) findCachedView(ViewIds.iv_back))
                .setOnClickListener(this);
        ((AppCompatButton) findCachedView(ViewIds.btn_add_group))
                .setOnClickListener(this);
        ((AppCompatTextView) findCachedView(ViewIds.tv_title))
                .setText(" Add Your Groups");
        //Banner Ad
        MobileAds.initialize(this);
        // The banner is fetched with findViewById directly and is not put in viewCache; the
        // lifecycle methods below use this field.
        adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        // The ad listener gets this activity and the same request object that was just loaded.
        adView.setAdListener(new AddGroupBannerListener(this, adRequest));

        // The spinner entries come from the category_names string array resource. The selection
        // listener is given this activity.
        arrayAdapter = ArrayAdapter.createFromResource(getActivity(), R.array.category_names, android.R.layout.simple_spinner_item);
        arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        ((AppCompatSpinner) findCachedView(ViewIds.sp_group_category)).setAdapter(arrayAdapter);
        ((AppCompatSpinner) findCachedView(ViewIds.sp_group_category)).setOnItemSelectedListener(new CategorySpinnerListener(this));
    }

    @Override
    public void onClick(@NonNull View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_add_group:
                // String.valueOf turns a null Editable into "null", which is not empty and would
                // pass the empty checks.
                String link = String.valueOf(((AppCompatEditText) findCachedView(ViewIds.edt_group_link)).getText());
                String name = String.valueOf(((AppCompatEditText) findCachedView(ViewIds.edt_group_name)).getText());

                // Only the first failing check shows a toast; for example, an empty name with an
                // empty link reports only the name.
                if (selectedCategory.equals("Select Your Category")) {
                    showToast("Please Select your group Category");

                } else if (TextUtils.isEmpty(name)) {
                    showToast("Please Enter Your Group Name");

                } else if (TextUtils.isEmpty(link)) {
                    showToast("Please Enter Your Group Link");
                } else {
                    // The pattern is compiled anew on each click that passes the empty-field
                    // checks.
                    Pattern p = Pattern.compile(groupLinkPattern);
                    Matcher m = p.matcher(link);

                    boolean b = m.matches();

                    if (!b) {
                        showToast("Please a Valid Group Link");

                    } else {
                        // Only the name is screened for banned words, not the link. A rejected
                        // name gets an inline error on its field as well as a toast.
                        if (!containsAnyWord(name, invalidWords)) {
                            addGroup(selectedCategory, name, link);

                        } else {
                            ((AppCompatEditText) findCachedView(ViewIds.edt_group_name)).setError("Group Name Contains Invalid Words");
                        showToast("Group Name Contains Invalid Words, Please Remove Them");
                        }

                    }
                }
                break;

            default:
                break;
        }
    }

    /**
     * Returns true on the first item found anywhere inside inputString, whatever the case. An
     * empty items array returns false, and an empty item would match any input.
     */
    public final boolean containsAnyWord(@NonNull String inputString, @NonNull String[] items) {
        boolean found = false;

        for (String item : items) {
            // Locale.ROOT keeps the lowercasing the same on every device locale. The input is
            // lowercased again for each item in the loop.
            if (inputString.toLowerCase(Locale.ROOT).indexOf(item.toLowerCase(Locale.ROOT), 0) >= 0) {
                found = true;
                break;
            }
        }
        return found;
    }


    private void addGroup(String category, String name, String link) {

        // A progress message is shown before the write starts; the listeners added below get this
        // activity when the task ends.
        openMessageOnMainThread("Adding Your Group");
        HashMap<String, Object> DocName = new HashMap<>();
        DocName.put("category_title", category);
        DocName.put("group_name", name);
        DocName.put("group_link", link);
        // group_image is stored as the four-letter text "null", not as a missing or null field.
        DocName.put("group_image", "null");
        // The server fills in the write time, and CategoryGroupsActivity orders its list by this
        // "time" field.
        DocName.put("time", FieldValue.serverTimestamp());

        //adding a new Document
        Task<DocumentReference> documentReferenceTask = groupsRef.add(DocName);

        // A completion listener runs on success and on failure alike, so a failed write reaches
        // both listeners.
        documentReferenceTask.addOnCompleteListener(new AddGroupResultListener(this));
        documentReferenceTask.addOnFailureListener(new AddGroupFailureListener(this));
    }

    public final AdView getAdView() {
        return adView;
    }

    @Override
    public void onPause() {
        // The ad is paused before the activity's own pause, resumed after its resume and destroyed
        // before super.onDestroy.
        adView.pause();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        adView.resume();
    }

    @Override
    public void onDestroy() {
        adView.destroy();
        super.onDestroy();
    }

    public final void setGroupsRef(@NonNull CollectionReference groupsRef) {
        this.groupsRef = groupsRef;
    }

    // Looks up a view by id once and caches it
    public View findCachedView(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = viewCache.get(id);
        if (view == null) {
            // A missing view is cached as null and so is looked up again on each call.
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }
}
