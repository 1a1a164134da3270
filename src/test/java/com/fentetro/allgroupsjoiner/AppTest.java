/*
 * Base class for the screen tests, playing the parts of Android and the servers around real
 * activities. Tests write documents with put, then drive screens with start and follow. Each of
 * these idles the main looper so listeners and callbacks have run before the test looks.
 * Afterwards the test reads back what a screen stored with documents. The helpers are static and
 * share no state beyond the Firestore instance, which freshStore clears before each test.
 */
package com.fentetro.allgroupsjoiner;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.InterstitialAd;
import com.google.firebase.firestore.DocumentChange;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.ListenerRegistration;
import com.google.firebase.firestore.MetadataChanges;
import com.squareup.picasso.PicassoProvider;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** What the tests share: a fresh Firestore per test, and Android's and the servers' parts. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    @Before
    public void freshStore() throws Exception {
        // Sets FirebaseFirestore's private static field named instance to null by reflection. The
        // next getInstance call then builds a new one, so documents written by an earlier test are
        // not seen.
        Field instance = FirebaseFirestore.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    /** The server's part: a document in a collection. */
    static void put(String collection, Object... fieldsAndValues) {
        // Arguments alternate field name then value. An odd count throws
        // ArrayIndexOutOfBoundsException on the last name, and a non-String name throws
        // ClassCastException. For example, put("Jobs", "group_name", "Old") stores
        // {group_name=Old} in collection Jobs.
        Map<String, Object> data = new HashMap<>();
        for (int i = 0; i < fieldsAndValues.length; i += 2) {
            data.put((String) fieldsAndValues[i], fieldsAndValues[i + 1]);
        }
        // The returned task is dropped, so the write is not awaited here; callers idle the looper
        // before screens or documents read it.
        FirebaseFirestore.getInstance().collection(collection).add(data);
    }

    static List<Map<String, Object>> documents(String collection) {
        List<Map<String, Object>> found = new ArrayList<>();
        // Reads a collection by attaching a snapshot listener and idling so the first snapshot is
        // delivered. Every change in that first snapshot is an added document, so found gets each
        // document's data. If no snapshot arrives while idling, the list is empty.
        ListenerRegistration registration = FirebaseFirestore.getInstance().collection(collection)
                .addSnapshotListener(MetadataChanges.EXCLUDE, (snapshot, error) -> {
                    for (DocumentChange change : snapshot.getDocumentChanges(MetadataChanges.EXCLUDE)) {
                        found.add(change.getDocument().getData());
                    }
                });
        idle();
        // The listener is removed so later writes to this collection do not keep adding to a list
        // the caller already holds.
        registration.remove();
        return found;
    }

    static void idle() {
        shadowOf(getMainLooper()).idle();
    }

    static <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup takes the activity through create, start, resume and visible. The idle after it
        // lets posted work, such as query results, reach the screen before the test inspects it.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    /** Android's part: starts the screen that the activity asked for last. */
    static <T extends Activity> T follow(Activity from, Class<T> type) {
        return start(type, next(from, type));
    }

    static Intent next(Activity from, Class<?> type) {
        // Takes a started intent off the shadow's record, so it is not returned again. If nothing
        // was started, or the intent has no component, the next line throws NullPointerException
        // rather than failing the assertion.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return next;
    }

    static List<String> texts(RecyclerView list, int textId) {
        List<String> texts = new ArrayList<>();
        // Reads one TextView per laid-out child in child order. Rows that are not laid out are
        // missing, and a row without textId throws NullPointerException.
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(textId)).getText().toString());
        }
        return texts;
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The ad service's part: the screen's interstitial counts as loaded; show() sets shown[0]. */
    static InterstitialAd loadedInterstitial(Activity activity, boolean[] shown) throws Exception {
        // getDeclaredField looks only at the activity's own class, so the field named
        // interstitialAd must be declared there, not inherited.
        Field field = activity.getClass().getDeclaredField("interstitialAd");
        field.setAccessible(true);
        InterstitialAd loaded = new InterstitialAd(activity) {
            @Override
            public boolean isLoaded() {
                return true;
            }

            @Override
            public void show() {
                shown[0] = true;
            }
        };
        // Copies the screen's own ad listener onto the replacement ad. A test can then call
        // getAdListener().onAdClosed() on the returned ad and reach the screen's handler.
        loaded.setAdListener(((InterstitialAd) field.get(activity)).getAdListener());
        // After this swap the screen finds isLoaded true, and its show call only sets shown[0], so
        // no ad service is involved.
        field.set(activity, loaded);
        return loaded;
    }
}
