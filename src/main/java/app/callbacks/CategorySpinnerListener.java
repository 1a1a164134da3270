/*
 * Connects the category spinner on Add_GroupActivity to Firestore. A selection stores the item's
 * text as the activity's selectedCategory and points its groups reference at the collection of
 * that name. When nothing is selected, the spinner prompt is set from the parent's second child
 * view. If that child is missing, an IndexOutOfBoundsException is thrown.
 */
package app.callbacks;

import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.widget.AppCompatSpinner;

import app.ViewIds;

import com.fentetro.allgroupsjoiner.activities.Add_GroupActivity;

import com.google.firebase.firestore.CollectionReference;
import kotlin.jvm.internal.Intrinsics;

/** Listener for category spinner item selection */
public final class CategorySpinnerListener implements AdapterView.OnItemSelectedListener {

    public final Add_GroupActivity activity;

    public CategorySpinnerListener(
            Add_GroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // A null parent or view ends in NullPointerException, before the category changes.
        Intrinsics.checkNotNullParameter(parent, "parent");
        Intrinsics.checkNotNullParameter(view, "view");
        // The item's toString() becomes both selectedCategory and the argument to
        // firestore.collection; setGroupsRef then receives that result.
        String item = parent.getItemAtPosition(position).toString();
        Add_GroupActivity activity = this.activity;
        activity.selectedCategory = item;
        // The lookup runs after selectedCategory is assigned, so both hold the same text: picking
        // "Sports" targets the "Sports" collection.
        CollectionReference collection = activity.firestore.collection(activity.selectedCategory);
        Intrinsics.checkExpressionValueIsNotNull(collection, "db.collection(category)");
        activity.setGroupsRef(collection);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        AppCompatSpinner spCategory = (AppCompatSpinner)
                this.activity.findCachedView(ViewIds.sp_group_category);
        Intrinsics.checkExpressionValueIsNotNull(spCategory, "sp_group_category");
        // getChildAt(1) returns null instead of throwing when there are fewer than two children,
        // so the check below raises the error itself; with one child the message reads "Index: 1,
        // Size: 1".
        View v = parent.getChildAt(1);
        if (v == null) {
            StringBuilder sb = new StringBuilder();
            sb.append("Index: 1, Size: ");
            sb.append(parent.getChildCount());
            throw new IndexOutOfBoundsException(sb.toString());
        }
        spCategory.setPrompt(v.toString());
    }
}
