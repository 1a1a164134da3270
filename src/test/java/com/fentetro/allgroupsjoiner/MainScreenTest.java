/*
 * Drives the main screen and the splash before it. The tests cover the splash delay, the category
 * grid fed by CATEGORY, and the ad gate on opening a category. They also cover every drawer item,
 * back handling, and banner ads. Drawer tests open the drawer without animation and pick an item.
 * They then step the slide by hand with settle, since Robolectric does not draw frames. Ad tests
 * reach the screens' listeners through the ad views or AdTest's loadedInterstitial swap.
 */
package com.fentetro.allgroupsjoiner;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.ImageView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fentetro.allgroupsjoiner.activities.Add_GroupActivity;
import com.fentetro.allgroupsjoiner.activities.CategoryGroupsActivity;
import com.fentetro.allgroupsjoiner.activities.HelpActivity;
import com.fentetro.allgroupsjoiner.activities.HowToUseActivity;
import com.fentetro.allgroupsjoiner.activities.MainActivity;
import com.fentetro.allgroupsjoiner.activities.NotificationActivity;
import com.fentetro.allgroupsjoiner.activities.SplashActivity;
import com.fentetro.allgroupsjoiner.webview.ui.AdBlocksWebViewActivity;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.callbacks.AddGroupBannerListener;

public class MainScreenTest extends AppTest {

    private static MainActivity main() {
        return start(MainActivity.class, new Intent());
    }

    /** Plays the frames of the drawer's slide, which Robolectric does not draw. */
    private static void settle(DrawerLayout drawer) {
        // 60 frames of 16 ms is about one second. computeScroll after each frame lets the drawer's
        // scroller move the panel, and a slide longer than that would leave the drawer part-way.
        for (int frame = 0; frame < 60; frame++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(16));
            drawer.computeScroll();
        }
    }

    @Test
    public void splashOpensTheMainScreenAfterTwoSeconds() {
        // Built without a launcher intent, which is enough for the splash's timed start.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Nothing has started at 1.9 s, and the main screen has started by 2 s, which pins the
        // delay between those points.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertNull(shadowOf(splash).peekNextStartedActivity());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        next(splash, MainActivity.class);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void categoriesShowByTitleInTwoColumnsAndNewOnesTakeTheirPlace() {
        // Three categories are stored out of title order, and only Education has an image address.
        put("CATEGORY", "category_title", "Sports", "category_image", "");
        put("CATEGORY", "category_title", "Education", "category_image", "https://img.example/e.png");
        put("CATEGORY", "category_title", "Jobs", "category_image", "");
        RecyclerView grid = main().findViewById(R.id.rv_groups);

        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        // The grid shows titles from A to Z in two columns, not in the order they were written.
        assertEquals(Arrays.asList("Education", "Jobs", "Sports"), texts(grid, R.id.tv_group_name));
        // Only the cell whose category has an image address ends up with a drawable in its icon.
        assertNotNull(((ImageView) grid.getChildAt(0).findViewById(R.id.iv_groups_icon)).getDrawable());
        assertNull(((ImageView) grid.getChildAt(1).findViewById(R.id.iv_groups_icon)).getDrawable());

        // A category written after the screen is up appears in its sorted place once the looper
        // idles, so the grid follows later changes too.
        put("CATEGORY", "category_title", "Friendship", "category_image", "");
        idle();
        assertEquals(Arrays.asList("Education", "Friendship", "Jobs", "Sports"), texts(grid, R.id.tv_group_name));
    }

    @Test
    public void aCategoryOpensDirectlyOfflineAndAfterTheLoadedAdOnline() throws Exception {
        put("CATEGORY", "category_title", "Jobs", "category_image", "");
        MainActivity main = main();
        View jobs = ((RecyclerView) main.findViewById(R.id.rv_groups)).getChildAt(0);
        boolean[] shown = new boolean[1];
        InterstitialAd ad = loadedInterstitial(main, shown);
        ConnectivityManager network = main.getSystemService(ConnectivityManager.class);
        NetworkInfo online = network.getActiveNetworkInfo();

        // Offline, the tap opens the category at once with its title in the group_name extra, and
        // no ad is shown.
        shadowOf(network).setActiveNetworkInfo(null);
        jobs.performClick();
        assertEquals("Jobs", next(main, CategoryGroupsActivity.class).getStringExtra("group_name"));
        assertFalse(shown[0]);

        // Online with a loaded ad, the tap shows the ad, and the category opens only once the ad's
        // listener reports it closed.
        shadowOf(network).setActiveNetworkInfo(online);
        jobs.performClick();
        assertTrue(shown[0]);
        assertNull(shadowOf(main).peekNextStartedActivity());
        ad.getAdListener().onAdClosed();
        assertEquals("Jobs", next(main, CategoryGroupsActivity.class).getStringExtra("group_name"));
    }

    @Test
    public void drawerItemsOpenTheirScreensAndCloseTheDrawer() {
        MainActivity main = main();
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        NavigationView navigation = main.findViewById(R.id.navigation);
        // items and screens are parallel arrays: screens[i] is the activity items[i] must start,
        // or null where the item starts no screen.
        int[] items = {R.id.nav_home, R.id.nav_how_to_use, R.id.nav_add_group, R.id.nav_notification,
                R.id.nav_help, R.id.nav_privacy, R.id.nav_about_us, R.id.nav_terms, R.id.nav_questions};
        Class<?>[] screens = {MainActivity.class, HowToUseActivity.class, Add_GroupActivity.class,
                NotificationActivity.class, HelpActivity.class, AdBlocksWebViewActivity.class,
                AdBlocksWebViewActivity.class, AdBlocksWebViewActivity.class, null};
        List<String> pages = new ArrayList<>();
        for (int i = 0; i < items.length; i++) {
            // Opened without animation so each item is picked from a fully open drawer.
            drawer.openDrawer(GravityCompat.START, false);
            navigation.getMenu().performIdentifierAction(items[i], 0);
            settle(drawer);
            assertFalse(drawer.isDrawerOpen(GravityCompat.START));
            if (screens[i] != null) {
                // Only web-view pages carry a url extra, so other screens add nothing to pages.
                String url = next(main, screens[i]).getStringExtra("url");
                if (url != null) {
                    pages.add(url);
                }
            }
        }
        // The three web pages open in drawer order: privacy, then about us, then terms.
        assertEquals(Arrays.asList("https://docs-site.example/p/privcypolicy.html",
                "https://docs-site.example/p/about-us.html",
                "https://docs-site.example/p/termsandconditions.html"), pages);

        // The questions item shows a dialog instead of a screen, and its okay button closes it.
        Dialog questions = ShadowDialog.getLatestDialog();
        assertTrue(questions.isShowing());
        questions.findViewById(R.id.btn_okay).performClick();
        assertFalse(questions.isShowing());
    }

    @Test
    public void backClosesTheDrawerThenAsksBeforeLeavingTheTask() {
        MainActivity main = main();
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        drawer.openDrawer(GravityCompat.START, false);
        // With the drawer open, back only closes the drawer and asks nothing.
        main.onBackPressed();
        settle(drawer);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // With the drawer shut and the screen as task root, back asks before leaving.
        main.onBackPressed();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Do you want to Exit?", shadowOf(ask).getMessage().toString());
        // The negative button closes the question and keeps the screen.
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(ask.isShowing());
        assertFalse(main.isFinishing());

        main.onBackPressed();
        // The positive button finishes the screen.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(main.isFinishing());

        MainActivity above = main();
        // When the screen is not the task root, back finishes it at once without asking.
        shadowOf(above).setIsTaskRoot(false);
        above.onBackPressed();
        assertTrue(above.isFinishing());
    }

    @Test
    public void bannersShowWhenLoadedAndLoadAgainWhenTheyFail() {
        MainActivity main = main();
        View row = main.findViewById(R.id.rl_banner_ads);
        // The banner row stays hidden until the banner reports loaded, then becomes visible.
        assertEquals(View.GONE, row.getVisibility());
        main.getAdView().getAdListener().onAdLoaded();
        assertEquals(View.VISIBLE, row.getVisibility());

        Add_GroupActivity form = start(Add_GroupActivity.class, new Intent());
        // The form's banner listener is kept before the form's adView field is replaced.
        AddGroupBannerListener listener = (AddGroupBannerListener) form.adView.getAdListener();
        List<AdRequest> loads = new ArrayList<>();
        // The replacement AdView records each request instead of loading one.
        form.adView = new AdView(form) {
            @Override
            public void loadAd(AdRequest request) {
                loads.add(request);
            }
        };
        // After a failure with code 3, the listener loads its own adRequest again, once, through
        // the form's current adView field.
        listener.onAdFailedToLoad(3);
        assertEquals(Arrays.asList(listener.adRequest), loads);
    }
}
