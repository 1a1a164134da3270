/*
 * Checks the add-group and help forms against a fresh Firestore. Valid input is written as one
 * document and the form is reset. Invalid input is refused with a toast, with the checks made in a
 * fixed order. A failed write closes the progress dialog and shows the error. Each test fills the
 * views directly, clicks the form's button and idles the main looper so callbacks run, then reads
 * stored documents back through documents.
 */
package com.fentetro.allgroupsjoiner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.fentetro.allgroupsjoiner.activities.Add_GroupActivity;
import com.fentetro.allgroupsjoiner.activities.CategoryGroupsActivity;
import com.fentetro.allgroupsjoiner.activities.HelpActivity;
import com.fentetro.allgroupsjoiner.activities.MainActivity;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.firestore.DocumentReference;

import org.junit.Test;

import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

import app.callbacks.AddGroupFailureListener;
import app.callbacks.AddGroupResultListener;
import app.callbacks.HelpCompleteListener;
import app.callbacks.HelpFailureListener;

public class FormsTest extends AppTest {

    private static final String LINK = "https://chat.whatsapp.com/AbC123";

    /**
     * Starts the add-group screen from an empty intent and fills it. category is a spinner
     * position, and position 0 is the one the order test expects to be refused as no category.
     */
    private static Add_GroupActivity form(int category, String name, String link) {
        Add_GroupActivity form = start(Add_GroupActivity.class, new Intent());
        fill(form, category, name, link);
        return form;
    }

    private static void fill(Add_GroupActivity form, int category, String name, String link) {
        ((Spinner) form.findViewById(R.id.sp_group_category)).setSelection(category);
        // Lets the spinner's selection callback, which is posted to the main looper, run before
        // the text fields are set, so the form's chosen category matches the position.
        idle();
        ((EditText) form.findViewById(R.id.edt_group_name)).setText(name);
        ((EditText) form.findViewById(R.id.edt_group_link)).setText(link);
    }

    private static String text(android.app.Activity activity, int id) {
        return ((EditText) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void anAddedGroupIsStoredAndShowsInItsCategory() {
        MainActivity main = start(MainActivity.class, new Intent());
        // The main screen's add button must start the form; follow checks that and builds the form
        // from that very intent.
        main.findViewById(R.id.add_group).performClick();
        Add_GroupActivity form = follow(main, Add_GroupActivity.class);
        fill(form, 2, "Cricket Fans", LINK);
        // Reads the spinner's label at position 2. This names the collection the group should land
        // in, so the test needs no knowledge of the category list.
        String category = ((Spinner) form.findViewById(R.id.sp_group_category)).getSelectedItem().toString();

        form.findViewById(R.id.btn_add_group).performClick();
        // Runs the write's completion on the main looper before the form's state is checked.
        idle();

        ProgressDialog progress = form.getProgressDialog();
        assertEquals("Adding Your Group", shadowOf(progress).getMessage().toString());
        // The dialog was created with this message and is no longer showing once the write has
        // completed.
        assertFalse(progress.isShowing());
        assertEquals("Group has been Sucessfully Added", toast());
        assertEquals("", text(form, R.id.edt_group_name));
        assertEquals("", text(form, R.id.edt_group_link));
        assertTrue(form.isFinishing());

        // Groups are stored in a collection named after their category title, and exactly one
        // document is expected there.
        List<Map<String, Object>> stored = documents(category);
        assertEquals(1, stored.size());
        Map<String, Object> group = stored.get(0);
        assertEquals(category, group.get("category_title"));
        assertEquals("Cricket Fans", group.get("group_name"));
        assertEquals(LINK, group.get("group_link"));
        // With no image chosen, group_image holds the four-letter string null, not a null value.
        assertEquals("null", group.get("group_image"));
        assertTrue(group.get("time") instanceof Date);

        // The category list screen takes the category title under the extra key group_name and
        // shows that collection's groups.
        CategoryGroupsActivity list = start(CategoryGroupsActivity.class, new Intent().putExtra("group_name", category));
        assertEquals(Collections.singletonList("Cricket Fans"),
                texts((RecyclerView) list.findViewById(R.id.rv_category_groups), R.id.tv_group_name));
    }

    @Test
    public void theFormIsCheckedInOrder() {
        // Position 0 is refused first even though the name is also bad, so the category is checked
        // before anything else.
        Add_GroupActivity form = form(0, "my sex group", LINK);
        form.findViewById(R.id.btn_add_group).performClick();
        assertEquals("Please Select your group Category", toast());

        // Each row gives a name, a link and the expected toast, filled with a real category at
        // position 1. Each row breaks one check, so the toast shows which check fires. For
        // example, an empty name with a good link gives the name prompt, and a link on another
        // host gives the invalid-link message.
        String[][] cases = {
                {"", LINK, "Please Enter Your Group Name"},
                {"Cricket Fans", "", "Please Enter Your Group Link"},
                {"Cricket Fans", "https://t.example/AbC123", "Please a Valid Group Link"},
                {"my sex group", LINK, "Group Name Contains Invalid Words, Please Remove Them"},
                {"My SEX Group", LINK, "Group Name Contains Invalid Words, Please Remove Them"},
        };
        for (String[] check : cases) {
            fill(form, 1, check[0], check[1]);
            form.findViewById(R.id.btn_add_group).performClick();
            assertEquals(check[2], toast());
        }
        // The name field keeps the error from the last refused row, where the blocked word was in
        // mixed case, so the word check ignores case.
        assertEquals("Group Name Contains Invalid Words",
                ((EditText) form.findViewById(R.id.edt_group_name)).getError().toString());
        idle();
        // selectedCategory is the category the form chose. Idling first lets any write land, so an
        // empty result means nothing was stored by the refused clicks.
        assertTrue(documents(form.selectedCategory).isEmpty());
        assertFalse(form.isFinishing());
    }

    @Test
    public void aFailedWriteClosesTheProgressAndSaysWhy() {
        Add_GroupActivity form = form(1, "Cricket Fans", LINK);
        // Opens the progress dialog as a write would, so the failure path has a showing dialog to
        // close.
        form.openMessageOnMainThread("Adding Your Group");
        idle();
        assertTrue(form.getProgressDialog().isShowing());

        // An already failed task plays a rejected write. The form's listeners are attached to it
        // directly, so no server is needed, and listeners added to a finished task still run once
        // the looper idles.
        Task<DocumentReference> write = Tasks.forException(new Exception("PERMISSION_DENIED"));
        write.addOnCompleteListener(new AddGroupResultListener(form));
        write.addOnFailureListener(new AddGroupFailureListener(form));
        idle();

        assertFalse(form.getProgressDialog().isShowing());
        assertEquals("PERMISSION_DENIED", toast());
        // After a failure the fields keep their input and the form stays open.
        assertEquals("Cricket Fans", text(form, R.id.edt_group_name));
        assertFalse(form.isFinishing());

        HelpActivity help = start(HelpActivity.class, new Intent());
        ((EditText) help.findViewById(R.id.edt_subject)).setText("Broken link");
        help.openMessageOnMainThread("Sending");
        idle();
        // The same failed task is reused for the help screen's listeners, which must close its
        // dialog and show the same error text.
        write.addOnCompleteListener(new HelpCompleteListener(help));
        write.addOnFailureListener(new HelpFailureListener(help));
        idle();

        assertFalse(help.getProgressDialog().isShowing());
        assertEquals("PERMISSION_DENIED", toast());
        assertEquals("Broken link", text(help, R.id.edt_subject));
    }

    @Test
    public void helpSendsTheMessageToTheTeam() {
        MainActivity main = start(MainActivity.class, new Intent());
        ((NavigationView) main.findViewById(R.id.navigation)).getMenu().performIdentifierAction(R.id.nav_help, 0);
        HelpActivity help = follow(main, HelpActivity.class);
        ((EditText) help.findViewById(R.id.edt_subject)).setText("Broken link");
        ((EditText) help.findViewById(R.id.edt_message)).setText("Cricket Fans has a broken link");

        help.findViewById(R.id.btn_submit).performClick();
        idle();

        // Help messages go to the MESSAGE collection with subject, message and a Date under time.
        List<Map<String, Object>> messages = documents("MESSAGE");
        assertEquals(1, messages.size());
        assertEquals("Broken link", messages.get(0).get("subject"));
        assertEquals("Cricket Fans has a broken link", messages.get(0).get("message"));
        assertTrue(messages.get(0).get("time") instanceof Date);
        assertFalse(help.getProgressDialog().isShowing());
        assertEquals("", text(help, R.id.edt_subject));
        assertEquals("", text(help, R.id.edt_message));
        // On success both fields are cleared, the dialog is closed and the toast reads Added.
        assertEquals("Added", toast());
    }

    @Test
    public void helpNeedsSubjectAndMessage() {
        HelpActivity help = start(HelpActivity.class, new Intent());
        ((EditText) help.findViewById(R.id.edt_message)).setText("Hello");
        help.findViewById(R.id.btn_submit).performClick();
        // With only a message, the subject prompt appears, so the subject is checked first.
        assertEquals("Please Enter your Subject", toast());

        ((EditText) help.findViewById(R.id.edt_subject)).setText("Hi");
        ((EditText) help.findViewById(R.id.edt_message)).setText("");
        help.findViewById(R.id.btn_submit).performClick();
        assertEquals("Please Enter your Message", toast());
        // Neither refused submit stores anything in MESSAGE.
        assertTrue(documents("MESSAGE").isEmpty());
    }
}
