/*
 * Runs the app end to end under Robolectric as a demonstration: it asserts nothing and only
 * prints. Firestore is seeded with four categories, and the splash is started with a launcher
 * intent. The main looper is then advanced so the splash starts its next screen. That intent
 * builds the main activity, whose title and laid-out category cells are printed.
 */
package com.fentetro.allgroupsjoiner;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fentetro.allgroupsjoiner.activities.MainActivity;
import com.fentetro.allgroupsjoiner.activities.SplashActivity;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.FirebaseFirestore;
import com.squareup.picasso.PicassoProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

/**
 * The start (README): Robolectric plays Android's part. It puts a few categories into Firestore as
 * the server would, launches the splash as the launcher icon does, follows it into the main screen
 * and prints what that screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    @Test
    public void start() {
        // Each add creates a document with a generated id in CATEGORY. The main screen's grid is
        // fed from this collection.
        CollectionReference categories = FirebaseFirestore.getInstance().collection("CATEGORY");
        for (String title : new String[] {"Sports", "Education", "Jobs", "Friendship"}) {
            Map<String, Object> category = new HashMap<>();
            category.put("category_title", title);
            category.put("category_image", "");
            categories.add(category);
        }
        // Sets up Picasso's content provider by hand, which is how Picasso gets its context,
        // before any screen loads category images.
        Robolectric.setupContentProvider(PicassoProvider.class);

        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        // Two seconds of virtual time on the main looper is the point at which the splash starts
        // the next screen. MainScreenTest pins this between 1.9 s and 2 s.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(2000));
        Intent next = shadowOf(splash).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // Lets queued main-thread work run, such as delivery of the seeded categories, so the grid
        // has cells before it is read.
        shadowOf(getMainLooper()).idle();

        System.out.println("Main screen: " + main.getSupportActionBar().getTitle());
        RecyclerView grid = main.findViewById(R.id.rv_groups);
        // Only the cells the RecyclerView has laid out are children, so categories beyond the
        // visible area would not be printed.
        for (int i = 0; i < grid.getChildCount(); i++) {
            View cell = grid.getChildAt(i);
            System.out.println("  category: " + ((TextView) cell.findViewById(R.id.tv_group_name)).getText());
        }
    }
}
